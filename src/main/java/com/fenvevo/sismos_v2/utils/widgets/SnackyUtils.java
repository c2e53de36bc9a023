package com.fenvevo.sismos_v2.utils.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

public class SnackyUtils {

    /**
     * Ajusta el color del icono
     *
     * @param drawable Drawable de tipo Drawable
     * @param color Integer
     * @return drawable
     */
    public static Drawable tintDrawable(@NonNull Drawable drawable, @ColorInt int color) {
        // Wrapping and then mutating gives this drawable its own state, so the tint does not
        // spread to other drawables loaded from the same resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        if (wrappedDrawable != null) {
            wrappedDrawable = wrappedDrawable.mutate();
            DrawableCompat.setTint(wrappedDrawable, color);
        }

        return wrappedDrawable;
    }

    /**
     * Crea un Drawable vacío con el tamaño indicado
     *
     * @param context Context para obtener los recursos
     * @param width ancho en píxeles
     * @param height alto en píxeles
     * @return drawable
     */
    public static Drawable createSolidDrawable(Context context, int width, int height) {
        // A new bitmap is fully transparent. Width and height must be greater than zero. ARGB_8888
        // takes 4 bytes per pixel, so 100×50 uses 20,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

}
