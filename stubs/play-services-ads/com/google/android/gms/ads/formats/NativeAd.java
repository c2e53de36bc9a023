// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, 19.x API), not served here:
// what native ads have in common: their images.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
