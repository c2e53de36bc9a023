/*
 * Builds the home screen feed as one flat list of mixed items. The feed response comes from the
 * cache when present and from the endpoint otherwise. Its earthquakes then get distances from the
 * given location and are sorted. The mapped response is written back to the cache, and for users
 * who are not pro, native ads are loaded and mixed in. Any exception along the way is reported to
 * Crashes and returned as a failed Result instead of being thrown.
 */
package com.welvavo.earhquake.ui.home.earthquake.homev2

import android.location.Location

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.ads.AdNativeLoader
import com.welvavo.earhquake.ads.EarthquakeNativeAd
import com.welvavo.earhquake.utils.extensions.appendNativeAds
import com.welvavo.earhquake.utils.extensions.calculateDistance
import com.welvavo.earhquake.utils.extensions.sizeOfAds
import com.welvavo.main.response.HomeFeedResponse
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.clientstore.location.LocationStrategy
import com.welvavo.sosmex.lib.manager.CacheManager
import com.microsoft.appcenter.crashes.Crashes

class HomeFeedUseCase(
    private val userRepository: UserRepository,
    private val earthquakeEndpoints: EarthquakeEndpoints,
    private val adNativeLoader: AdNativeLoader,
    private val cacheManager: CacheManager,
    private val analyticsRepository: AnalyticsRepository,
) {
    suspend operator fun invoke(
        locationStrategy: LocationStrategy,
        location: Location? = null,
    ): Result<List<Any>> {
        return try {
            // Pro users get no ads; this flag controls both the ad request for the list and the
            // extra header ad in buildFeedResult.
            val shouldLoadAds = !userRepository.isPro()
            val rawFeed = if (cacheManager.hasItem(HOME_FEED_RESPONSE)) {
                analyticsRepository.trackEvent(GETTING_HOME_FEED_FROM_CACHE)
                // The cast assumes the value under this key is a HomeFeedResponse; any other type
                // throws ClassCastException, which the catch below turns into a failure.
                cacheManager.get(HOME_FEED_RESPONSE) as HomeFeedResponse
            } else {
                earthquakeEndpoints.getHomeFeed()
            }

            val mappedFeed = mapHomeFeedResponse(location, locationStrategy, rawFeed)
            val adsList: List<EarthquakeNativeAd> =
                if (shouldLoadAds.not()) {
                    emptyList()
                } else {
                    // Requests one ad per ad slot of the earthquake list, as appendNativeAds places them.
                    adNativeLoader.loadAds(size = mappedFeed.lastEarthquakes.sizeOfAds())
                }

            // The cache holds the mapped feed, so a later cache hit starts from earthquakes that
            // already have distances and a sort order, and they are mapped again with the new
            // location.
            cacheManager.add(HOME_FEED_RESPONSE, mappedFeed)

            val feedResult = buildFeedResult(
                mappedFeed = mappedFeed,
                shouldLoadAds = shouldLoadAds,
                adsList = adsList
            )
            Result.success(feedResult)
        } catch (e: Exception) {
            Crashes.trackError(e)
            Result.failure(e)
        }
    }

    /**
     * Items come out in this order: alert header, last alert, at most one header ad, earthquake
     * header, then the earthquakes with the preloaded ads mixed in. Without ads, appendNativeAds
     * gets an empty list.
     */
    private suspend fun buildFeedResult(
        mappedFeed: HomeFeedResponse,
        shouldLoadAds: Boolean,
        adsList: List<EarthquakeNativeAd>
    ): List<Any> {
        val feedResult = mutableListOf<Any>()
        feedResult.add(HeaderModels.AlertHeader)
        feedResult.add(mappedFeed.lastAlert)
        if (!shouldLoadAds) {
            feedResult.add(HeaderModels.EarthquakeHeader)
            feedResult.addAll(mappedFeed.lastEarthquakes.appendNativeAds(adsList))
        } else {
            // A single ad is placed between the alert and the earthquake list
            val alertHeaderAds = adNativeLoader.loadAds(AD_SIZE_FOR_HEADER)

            // If no ad came back, no slot is added and the earthquake header follows the alert
            // directly.
            if (alertHeaderAds.isNotEmpty()) {
                feedResult.add(alertHeaderAds.first())
            }
            feedResult.add(HeaderModels.EarthquakeHeader)
            feedResult.addAll(mappedFeed.lastEarthquakes.appendNativeAds(adsList))
        }
        return feedResult
    }

    private fun mapHomeFeedResponse(
        location: Location?,
        locationStrategy: LocationStrategy,
        response: HomeFeedResponse
    ): HomeFeedResponse {
        // Only lastEarthquakes changes: distances are computed from location, which may be null,
        // and then the list is ordered by fecha, largest first.
        return response.copy(
            lastEarthquakes = response.lastEarthquakes.calculateDistance(location, locationStrategy)
                .sortedByDescending { it.fecha }
        )
    }

    companion object {
        private const val AD_SIZE_FOR_HEADER = 1
        private const val HOME_FEED_RESPONSE = "home_feed_response"
        private const val GETTING_HOME_FEED_FROM_CACHE = "getting_home_feed_from_cache"
    }
}
