// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, 19.x API), not served here:
// the events of a full-screen ad; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
