// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps): keeps the
// bitmap or drawable resource it was made from (neither for the default marker).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    protected BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** Stand-in readable state: the bitmap given, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stand-in readable state: the drawable resource given, or 0. */
    public int getResourceId() {
        return resourceId;
    }
}
