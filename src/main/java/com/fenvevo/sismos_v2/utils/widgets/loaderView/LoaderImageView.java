package com.fenvevo.sismos_v2.utils.widgets.loaderView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.welvavo.earhquake.utils.widgets.loaderView.WidgetLoaderImageView;

/**
 * An image with a loading block: it stays until an image is set or the load is over (showImage),
 * or turns to an error block (showError). resetLoader shows the loading block again.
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
        invalidate();
    }

    public void showError() {
        loaded = true;
        setImageDrawable(new ColorDrawable(ERROR_COLOR));
    }

    public void resetLoader() {
        loaded = false;
        setImageDrawable(null);
    }
}
