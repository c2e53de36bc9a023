/*
 * Handles adding, editing and deleting a saved location. Each action runs the same three steps in
 * order: the repository call, an analytics event built from the location's fields, and a new view
 * state. The view state is exposed to observers read-only, and the last action decides what they
 * see.
 */
package com.welvavo.earhquake.ui.home.places

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welvavo.data.repositories.place.LocationRepository
import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.ui.model.PlacesViewState
import com.welvavo.main.LocationViewModel
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository

class AddPlacesViewModel(
    private val locationRepository: LocationRepository,
    private val analyticsRepository: AnalyticsRepository
) : BaseViewModel() {

    /**
     * Backing holder for the state, written only by updateViewState and exposed read-only as
     * placesViewState.
     */
    private val _placesViewState: MutableLiveData<PlacesViewState> = MutableLiveData()

    val placesViewState: LiveData<PlacesViewState>
        get() = _placesViewState

    fun addPlace(location: LocationViewModel) {
        locationRepository.add(location)
        trackEvent(ADD_PLACE, location)
        updateViewState(PlacesViewState.OnAddedSuccessfully)
    }

    fun editPlace(location: LocationViewModel) {
        locationRepository.edit(location)
        trackEvent(EDIT_PLACE, location)
        updateViewState(PlacesViewState.OnEditedSuccessfully)
    }

    fun deletePlace(location: LocationViewModel) {
        locationRepository.delete(location)
        trackEvent(DELETE_PLACE, location)
        updateViewState(PlacesViewState.OnDeletedSuccessfully)
    }

    /**
     * Builds the event bundle from the location. For example, addPlace sends the event "addPlace"
     * with the keys name, address, lat and longitude.
     */
    private fun trackEvent(event: String, location: LocationViewModel) {
        analyticsRepository.trackEvent(
            event,
            bundleOf(
                NAME to location.name,
                ADDRESS to location.address,
                LATITUDE to location.latitude,
                LONGITUDE to location.longitude
            )
        )
    }

    private fun updateViewState(state: PlacesViewState) {
        // setValue must run on the main thread. Each call replaces the previous state, so an
        // observer that starts later sees only the latest result.
        _placesViewState.value = state
    }

    /**
     * These values are the analytics event names and the bundle keys exactly as they are sent.
     */
    companion object {
        const val NAME = "name"
        const val ADDRESS = "address"
        const val LATITUDE = "lat"
        const val LONGITUDE = "longitude"
        const val ADD_PLACE = "addPlace"
        const val EDIT_PLACE = "editPlace"
        const val DELETE_PLACE = "deletePlace"
    }
}
