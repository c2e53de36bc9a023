/*
 * loadAds returns an empty list without any request when ads are off in StoreFeatureConfig or size
 * is zero or negative. Otherwise it moves to the main thread, starts one AdLoader asking for size
 * ads and suspends. Each ad is collected as it arrives, and the coroutine resumes once the loader
 * reports it is no longer loading.
 */
package com.welvavo.earhquake.ads

import android.content.Context
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class AdNativeLoaderImpl(
    private val context: Context,
    private val adsKeys: AdsKeys,
    private val storeFeatureConfig: StoreFeatureConfig,
) : AdNativeLoader {

    /**
     * The ads arrive one by one; the list is handed back once the loader is no longer loading,
     * after the last ad or a failure.
     */
    override suspend fun loadAds(size: Int): List<EarthquakeNativeAd> {
        if (!storeFeatureConfig.adsEnable || size <= 0) return emptyList()
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                val ads = mutableListOf<EarthquakeNativeAd>()
                // lateinit because finishIfDone reads adLoader, which exists only after build,
                // while the callbacks that call it are set up before build.
                lateinit var adLoader: AdLoader
                // Run after every ad and every failure; the isActive check stops a second resume,
                // and toList hands back a copy that later callbacks cannot change.
                val finishIfDone = {
                    if (!adLoader.isLoading && continuation.isActive) continuation.resume(ads.toList())
                }
                adLoader = AdLoader.Builder(context, adsKeys.nativeKey)
                    .forUnifiedNativeAd {
                        ads.add(EarthquakeNativeAd(it))
                        finishIfDone()
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(errorCode: Int) = finishIfDone()
                    })
                    .build()
                // size is a request, not a promise: asking for 3 may bring 2 ads, and the list of
                // 2 is returned once isLoading turns false.
                adLoader.loadAds(AdRequest.Builder().build(), size)
            }
        }
    }
}
