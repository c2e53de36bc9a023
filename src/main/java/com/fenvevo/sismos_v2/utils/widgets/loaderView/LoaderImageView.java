package com.fenvevo.sismos_v2.utils.widgets.loaderView;

import android.content.Context;
import android.util.AttributeSet;

import com.welvavo.earhquake.utils.widgets.loaderView.WidgetLoaderImageView;

/**
 * An image with a loading block: it stays until an image is set or the load is over (showImage),
 * or turns to an error block (showError, the background, so a later empty image keeps it).
 * resetLoader shows the loading block again.
 */
public class LoaderImageView extends WidgetLoaderImageView {

    private static final int ERROR_COLOR = 0xFFFFCDD2;

    private boolean loaded;

    public LoaderImageView(Context context) {
        super(context);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean valueSet() {
        return loaded || super.valueSet();
    }

    public void showImage() {
        loaded = true;
        setBackground(null);
    }

    public void showError() {
        loaded = true;
        setBackgroundColor(ERROR_COLOR);
    }

    public void resetLoader() {
        loaded = false;
        setBackground(null);
        setImageDrawable(null);
    }
}
