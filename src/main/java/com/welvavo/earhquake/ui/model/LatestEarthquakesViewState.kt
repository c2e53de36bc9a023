/*
 * States for the latest-earthquakes screen: none found, user details, or the list.
 */
package com.welvavo.earhquake.ui.model

import com.welvavo.main.User

sealed class LatestEarthquakesViewState {
    object EmptyEarthquakes : LatestEarthquakesViewState()
    /**
     * address falls back to an empty string when it is not passed.
     */
    data class ShowUserData(val user: User, val address: String = "") : LatestEarthquakesViewState()
    data class ShowLatest(val latest: List<Any>) : LatestEarthquakesViewState()
}
