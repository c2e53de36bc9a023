package com.fenvevo.sismos_v2.ui.home.last

import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Collects the native ads of the latest-earthquakes list; once the loader has handed over the
 * last one of the batch, they are spread through the list.
 */
class NativeAdLoadedListener(private val activity: UltimosActivity) :
    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd) {
        activity.nativeAds.add(ad)
        if (activity.adLoader?.isLoading != true) {
            activity.insertNativeAds()
        }
    }
}
