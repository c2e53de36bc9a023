/*
 * Fulfils the feed contract by delegating straight to the earthquake endpoints, with no caching or
 * mapping.
 */
package com.welvavo.earhquake.ui.home.feed

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.main.response.FeedResponse

class FeedUseCaseImpl(
    private val earthquakeEndpoints: EarthquakeEndpoints,
) : FeedUseCase {
    override suspend fun getFeeds(): FeedResponse = earthquakeEndpoints.getFeeds()
}
