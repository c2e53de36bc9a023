package com.fenvevo.sismos_v2.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default typefaces (DEFAULT, MONOSPACE, SERIF, SANS_SERIF) with
 * a font from the assets, so every view that uses that family draws with it.
 */
public final class FontsOverride {

    private static final String TAG = FontsOverride.class.getSimpleName();

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    protected static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {
        try {
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(TAG, "Could not replace " + staticTypefaceFieldName, e);
        }
    }
}
