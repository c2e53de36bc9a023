package com.welvavo.earhquake.ads

import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * A loaded native ad as an item of the earthquake lists, next to the Sismo items.
 */
data class EarthquakeNativeAd(val nativeAd: UnifiedNativeAd)
