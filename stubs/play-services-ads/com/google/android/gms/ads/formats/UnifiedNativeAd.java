// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, 19.x API), not served here:
// the placeholder native ad: headline "Ad", body "Advertisement", no images, no other assets.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd extends NativeAd {

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Advertisement";
    }

    public String getCallToAction() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    /** Holds nothing to release. */
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
