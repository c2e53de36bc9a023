/*
 * Contract for fetching the whole feed in one suspending call.
 */
package com.welvavo.earhquake.ui.home.feed

import com.welvavo.main.response.FeedResponse

interface FeedUseCase {
    suspend fun getFeeds(): FeedResponse
}
