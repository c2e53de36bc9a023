/*
 * Defines a sealed set of view states that a consumer can handle exhaustively with a when
 * expression. Most states are singleton objects that carry no data. Two data classes carry
 * payloads: one holds the loaded contacts with an add-button flag, the other holds a duplicate
 * contact's name and phone.
 */
package com.welvavo.sosmex.emergencysdk.ui

import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyContact

internal sealed class MainAlertViewState {

    object ShowCountryCodePicker : MainAlertViewState()
    object OnEmptyContacts : MainAlertViewState()
    object ShowTimerAlert : MainAlertViewState()
    object UserNameRequiresEdition : MainAlertViewState()
    object ShowAlertNotAvailableForContacts : MainAlertViewState()

    /**
     * Carries the contact list together with whether adding must be disabled.
     */
    data class OnContactsLoaded(val items: List<EmergencyContact>, val disableAddButton: Boolean) :
        MainAlertViewState()

    data class OnContactAlreadyExists(val name: String, val phone: String) :
        MainAlertViewState()

    object OnLoading : MainAlertViewState()
    object OnSuccessAlertSent : MainAlertViewState()
    object OnFailedAlertSent : MainAlertViewState()
    object OnMissingLocationPermission : MainAlertViewState()
    object OnMockLocationDetected : MainAlertViewState()
    object OnRequirePremiumUser : MainAlertViewState()
}
