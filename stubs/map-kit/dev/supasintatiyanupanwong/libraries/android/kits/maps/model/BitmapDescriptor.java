// Stand-in for dev.supasintatiyanupanwong.libraries.android.kits.maps.model.BitmapDescriptor
// (map-kit maps-core), on the stand-in Google BitmapDescriptor.
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor extends com.google.android.gms.maps.model.BitmapDescriptor {
    private BitmapDescriptor(Bitmap bitmap) {
        super(bitmap, 0);
    }

    public static final class Factory {
        public BitmapDescriptor fromBitmap(Bitmap image) {
            return new BitmapDescriptor(image);
        }
    }
}
