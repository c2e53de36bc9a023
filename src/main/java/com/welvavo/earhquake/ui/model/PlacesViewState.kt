/*
 * Screen states for saved places: startup, a list to display, add, edit and delete outcomes, and a
 * request to open the add screen.
 */
package com.welvavo.earhquake.ui.model

import com.welvavo.main.LocationViewModel

sealed class PlacesViewState {

    object Initialize : PlacesViewState()

    data class ShowPlaces(
        val places: List<LocationViewModel>
    ) : PlacesViewState()

    /**
     * The limit-reached case is split into separate freemium and premium states.
     */
    object MaxLocationReachedForFreemium : PlacesViewState()

    object MaxLocationReachedForPremium : PlacesViewState()

    object OnAddedSuccessfully : PlacesViewState()

    object OnEditedSuccessfully : PlacesViewState()

    object OnDeletedSuccessfully : PlacesViewState()

    object NavigateAddPlace : PlacesViewState()

}
