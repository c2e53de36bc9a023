/*
 * Picasso target that turns a downloaded bitmap into the stored profile image. The bitmap and the
 * context given at construction go to Utils.saveImagenPerfil; failure and the pre-load step both
 * do nothing.
 */
package app.net.image.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.fenvevo.sismos_v2.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Receives the downloaded profile picture and stores it as the user's profile image.
 */
public class ProfileImageTarget implements Target {

    private final Context context;

    public ProfileImageTarget(Context context) {
        this.context = context;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Utils.saveImagenPerfil(context, bitmap);
    }

    /**
     * On failure nothing reaches saveImagenPerfil, and the error drawable is ignored.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
