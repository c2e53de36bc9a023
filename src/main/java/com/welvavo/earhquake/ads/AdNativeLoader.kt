package com.welvavo.earhquake.ads

interface AdNativeLoader {
    /**
     * Loads up to size native ads; fewer, or none, when the network gives fewer.
     */
    suspend fun loadAds(size: Int): List<EarthquakeNativeAd>
}
