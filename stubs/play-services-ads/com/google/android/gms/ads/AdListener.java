// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, 19.x API), not served here:
// the events of a banner, interstitial or native ad loader; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
