/*
 * Drives the emergency-alert screen. It gates SOS activation on the user's name, premium status, a
 * stored activation count and the saved contacts, then starts the alert through the provider and
 * turns its result or specific exceptions into view states. Callers observe viewState, a
 * SharedFlow without replay, so any state emitted before collection begins is lost. handleOnCreate
 * sets isPremiumUser and, when the detected country matches, userRegion; showTimerAlert and
 * handleAddContacts read those fields, which hold false and MX until it runs. New contacts are
 * parsed against userRegion and checked for duplicates before they are stored.
 */
package com.welvavo.sosmex.emergencysdk.ui

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.emergencysdk.data.repositories.exceptions.LocationPermissionMissingException
import com.welvavo.sosmex.emergencysdk.data.repositories.exceptions.MissingApiKeyException
import com.welvavo.sosmex.emergencysdk.data.repositories.exceptions.MockLocationDetectedException
import com.welvavo.sosmex.emergencysdk.data.repositories.manager.EmergencySdkPreferences
import com.welvavo.sosmex.emergencysdk.data.repositories.mapper.toContactViewModel
import com.welvavo.sosmex.emergencysdk.data.repositories.model.EmergencyResult
import com.welvavo.sosmex.emergencysdk.data.repositories.provider.EmergencyAppProvider
import com.welvavo.sosmex.emergencysdk.data.repositories.repositories.ContactsRepository
import com.welvavo.sosmex.emergencysdk.data.repositories.repositories.PhoneRepository
import com.welvavo.sosmex.emergencysdk.data.repositories.repositories.fullPhoneNumberString
import com.welvavo.sosmex.emergencysdk.data.repositories.repositories.nationalPhoneNumberString
import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyContact
import com.welvavo.sosmex.emergencysdk.domain.model.UserRequest
import com.welvavo.sosmex.lib.handler.UserValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
internal class MainAlertViewModel @Inject constructor(
    private val contactsRepository: ContactsRepository,
    private val phoneRepository: PhoneRepository,
    private val emergencyAppProvider: EmergencyAppProvider,
    private val userValidator: UserValidator,
    private val countryDetector: CountryDetector,
    private val emergencySdkPreferences: EmergencySdkPreferences,
    private val analyticsRepository: AnalyticsRepository,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * A MutableSharedFlow with default arguments has no replay and no buffer, so each emit
     * suspends until every current collector has taken the state; with no collector it returns at
     * once and the state is dropped.
     */
    private val _viewState = MutableSharedFlow<MainAlertViewState>()
    val viewState: SharedFlow<MainAlertViewState> = _viewState.asSharedFlow()
    /**
     * Region used to parse new contact numbers; it stays MX until handleOnCreate or
     * saveSelectedCountry sets it.
     */
    private var userRegion: String = MX_REGION

    /**
     * Set only by handleOnCreate from the request; a premium user bypasses the activation cap and
     * the premium-only gate.
     */
    private var isPremiumUser: Boolean = false

    fun fetchAllContacts(): Flow<List<EmergencyContact>> {
        return contactsRepository.fetch().map { contacts ->
            contacts.toContactViewModel()
        }
    }

    fun deleteContact(id: Int) = viewModelScope.launch {
        contactsRepository.delete(id)
    }

    /**
     * The checks run in order and the first failure emits its state and stops: a name needing
     * edition, then a premium-only request from a non-premium user, then the freemium activation
     * cap. Only after all of these pass does the presence of contacts choose between the timer and
     * the not-available state.
     */
    fun showTimerAlert(
        userName: String,
        requiresPremium: Boolean,
        maxActivationFreemiumUser: Int,
    ) = viewModelScope.launch {
        if (userValidator.requiresEdition(userName)) {
            _viewState.emit(MainAlertViewState.UserNameRequiresEdition)
            return@launch
        }

        if (requiresPremium && !isPremiumUser) {
            analyticsRepository.trackEvent(USER_NOT_ABLE_TO_ACTIVE_SOS)
            _viewState.emit(MainAlertViewState.OnRequirePremiumUser)
            return@launch
        }

        val ableToActivate = isAbleToActivateSos(isPremiumUser, maxActivationFreemiumUser)

        if (!ableToActivate) {
            analyticsRepository.trackEvent(USER_REACHED_MAX_ACTIVATIONS)
            _viewState.emit(MainAlertViewState.OnRequirePremiumUser)
            return@launch
        }

        if (contactsRepository.hasContacts()) {
            _viewState.emit(MainAlertViewState.ShowTimerAlert)
        } else {
            _viewState.emit(MainAlertViewState.ShowAlertNotAvailableForContacts)
        }
    }

    private suspend fun isAbleToActivateSos(
        isPremiumUser: Boolean,
        maxActivationFreemiumUser: Int,
    ): Boolean {
        if (isPremiumUser) return true

        val totalActivation = emergencySdkPreferences.getTotalActivations()

        // With a cap of 3, stored totals 0, 1 and 2 allow activation and 3 blocks it; a cap of 0
        // or less blocks every freemium user.
        return totalActivation < maxActivationFreemiumUser
    }

    fun handleOnCreate(
        userRequest: UserRequest?,
        componentActivity: FragmentActivity,
    ) = viewModelScope.launch {
        // A region in the request takes precedence over the saved one, and premium is false when
        // no request is given.
        val region = userRequest?.region ?: emergencySdkPreferences.getUserRegion()

        isPremiumUser = userRequest?.isPremium ?: false

        val defaultCountry = countryDetector.getDetectedCountry(region)

        // Check if the current region matches the country detector's default country.
        if (defaultCountry.equals(region, ignoreCase = true)) {
            // region equals default country
            userRegion = region
            // Location is fetched only when the detected country agrees with the region, after a
            // 1100 ms pause; otherwise the country picker is shown and saveSelectedCountry stores
            // the user's choice.
            delay(DELAY_FOR_ASK_PERMISSION)
            fetchLocationSilently(componentActivity)
        } else {
            _viewState.emit(MainAlertViewState.ShowCountryCodePicker)
        }
    }

    /**
     * Updates the in-memory region immediately and persists it, so a later handleOnCreate without
     * a request region reads it back.
     */
    fun saveSelectedCountry(region: String) = viewModelScope.launch {
        userRegion = region
        emergencySdkPreferences.saveUserRegion(region)
    }

    private fun fetchLocationSilently(componentActivity: FragmentActivity) =
        viewModelScope.launch {
            // Passes this child coroutine as the scope, so work the provider launches in it is
            // cancelled along with viewModelScope.
            emergencyAppProvider.fetchLocationSilently(componentActivity, this)
        }

    fun handleStartAlert(
        isDevelopmentMode: Boolean,
        apiKey: String,
        userRequest: UserRequest,
        componentActivity: ComponentActivity,
    ) = viewModelScope.launch {
        if (userValidator.requiresEdition(userRequest.name)) {
            return@launch _viewState.emit(MainAlertViewState.UserNameRequiresEdition)
        }

        // With no contacts the method returns without emitting any state, so the UI keeps whatever
        // it showed.
        if (!contactsRepository.hasContacts()) return@launch

        _viewState.emit(MainAlertViewState.OnLoading)

        // A mutable copy of the current contacts is handed to the provider.
        val contacts = contactsRepository.fetchSingleList(
        ).toMutableList()

        // Only missing permission, mock location and a missing API key are mapped to states here.
        // Any other exception leaves OnLoading as the last emitted state.
        try {
            val result = emergencyAppProvider.start(
                isDevelopmentMode,
                apiKey,
                userRequest,
                contacts,
                componentActivity,
                this
            )

            // Each result from the provider maps to exactly one sent or failed state, replacing
            // OnLoading.
            when (result) {
                is EmergencyResult.OnSuccess -> _viewState.emit(MainAlertViewState.OnSuccessAlertSent)
                is EmergencyResult.OnFailed -> _viewState.emit(MainAlertViewState.OnFailedAlertSent)
            }
        } catch (locationPermissionMissingException: LocationPermissionMissingException) {
            _viewState.emit(MainAlertViewState.OnMissingLocationPermission)
        } catch (mockLocationDetectedException: MockLocationDetectedException) {
            _viewState.emit(MainAlertViewState.OnMockLocationDetected)
        } catch (missingApiKeyException: MissingApiKeyException) {
            _viewState.emit(MainAlertViewState.OnFailedAlertSent)
        }
    }

    fun handleListContacts(contacts: List<EmergencyContact>) = viewModelScope.launch {
        if (contacts.isEmpty()) {
            _viewState.emit(MainAlertViewState.OnEmptyContacts)
        } else {
            // The flag is true from three contacts upward; for example, 2 contacts give false and
            // 3 give true.
            _viewState.emit(
                MainAlertViewState.OnContactsLoaded(
                    contacts,
                    contacts.size >= 3
                )
            )
        }
    }

    fun handleAddContacts(contacts: List<EmergencyContact>) =
        viewModelScope.launch {
            contacts.forEach { emergencyContact ->

                val phone = phoneRepository.parsePhone(
                    emergencyContact.phone.orEmpty(),
                    userRegion
                )

                // A number that parsePhone returns as null is skipped without any state or
                // analytics event.
                phone?.let { number ->

                    val fullNumberStr = if (userRegion == MX_REGION) {
                        number.nationalPhoneNumberString
                    } else {
                        number.fullPhoneNumberString
                    }

                    val exists = contactsRepository.isExists(fullNumberStr)

                    if (exists) {
                        onContactExists(fullNumberStr)
                        // This skips only the current contact; the remaining contacts are still
                        // processed.
                        return@forEach
                    }

                    analyticsRepository.trackEvent(CONTACT_ADDED_SUCCESSFULLY)
                    // The caller's contact object is mutated so that its phone holds the
                    // normalized string before it is saved.
                    emergencyContact.phone = fullNumberStr

                    contactsRepository.add(emergencyContact)
                }
            }
        }

    /**
     * Runs in its own coroutine on the IO dispatcher, so the loop in handleAddContacts does not
     * wait for the lookup or for the emit, which suspends until collectors take the state.
     */
    private fun onContactExists(fullNumber: String) = viewModelScope.launch(Dispatchers.IO) {
        val existsNumber = contactsRepository.single(fullNumber)
        _viewState.emit(
            MainAlertViewState.OnContactAlreadyExists(
                existsNumber.name,
                existsNumber.phone
            )
        )
    }

    companion object {
        private const val DELAY_FOR_ASK_PERMISSION = 1100L
        private const val USER_REACHED_MAX_ACTIVATIONS = "user_reached_max_activations"
        private const val CONTACT_ADDED_SUCCESSFULLY = "contact_added_successfully"
        private const val USER_NOT_ABLE_TO_ACTIVE_SOS = "user_not_able_activate_sos"
        private const val MX_REGION = "MX"
    }
}
