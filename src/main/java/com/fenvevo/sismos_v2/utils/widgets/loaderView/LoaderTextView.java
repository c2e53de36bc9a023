package com.fenvevo.sismos_v2.utils.widgets.loaderView;

import android.content.Context;
import android.util.AttributeSet;

import com.welvavo.earhquake.utils.widgets.loaderView.WidgetLoaderTextView;

/**
 * A text with a loading bar: it stays until a text is set or the load is over (showText).
 */
public class LoaderTextView extends WidgetLoaderTextView {

    private boolean loaded;

    public LoaderTextView(Context context) {
        super(context);
    }

    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean valueSet() {
        return loaded || super.valueSet();
    }

    public void showText() {
        loaded = true;
        invalidate();
    }
}
