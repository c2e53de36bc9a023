/*
 * A single state that carries a list of untyped feed items to display.
 */
package com.welvavo.earhquake.ui.model

sealed class FeedViewState {
    data class ShowFeeds(val feeds: List<Any>) : FeedViewState()
}
