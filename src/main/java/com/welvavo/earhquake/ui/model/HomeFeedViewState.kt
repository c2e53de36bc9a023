/*
 * Home feed states: no data, asking for location permission, permission granted, or feed items to
 * show.
 */
package com.welvavo.earhquake.ui.model

sealed class HomeFeedViewState {
    object EmptyData : HomeFeedViewState()
    object LocationPermissionGranted : HomeFeedViewState()
    object AskLocationPermission : HomeFeedViewState()
    data class ShowFeeds(val feeds: List<Any>) : HomeFeedViewState()
}
