/*
 * Holds the profile screen's state as two LiveData streams: one for user data and account
 * deletion, one for the saved places list and the add-place flow. Each time the observed lifecycle
 * resumes, it reloads the current user and the places from the repositories. The places stream can
 * hold a one-shot navigation or limit state, which resetState later replaces. Account deletion
 * runs in viewModelScope and shows the shared loader state while the provider, the backend
 * endpoint, local data and logout are called in turn.
 */
package com.welvavo.earhquake.ui.home.profile

import android.os.Build

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.device.DeviceRepository
import com.welvavo.data.repositories.place.LocationRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.dependencies.DeleteAccountResult
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.ui.model.GenericViewSate
import com.welvavo.earhquake.ui.model.PlacesViewState
import com.welvavo.earhquake.ui.model.ProfileViewState
import com.welvavo.main.request.LogOutRequest
import com.welvavo.sosmex.lib.extensions.orZero

import java.util.Locale

import kotlinx.coroutines.launch

class ProfileViewModel(
    private val userRepository: UserRepository,
    private val userProviderStrategy: UserProviderStrategy,
    private val deviceRepository: DeviceRepository,
    private val endpoints: EarthquakeEndpoints,
    private val locationRepository: LocationRepository
) : BaseViewModel(), DefaultLifecycleObserver {

    companion object {
        /**
         * Places allowed for a non-pro user; handleAddPlace allows adding only while the count is
         * below this.
         */
        private const val MAX_SIZE_LOCATIONS_FOR_FREEMIUM = 2
        /**
         * Places allowed for a pro user.
         */
        private const val MAX_SIZE_LOCATIONS_FOR_PREMIUM = 6
    }

    private val _viewState = MutableLiveData<ProfileViewState>()
    val viewState: LiveData<ProfileViewState>
        get() = _viewState

    private val _placesViewState = MutableLiveData<PlacesViewState>()
    val placesViewState: LiveData<PlacesViewState>
        get() = _placesViewState

    /**
     * Runs on every resume, not only the first, so the profile and places reflect changes made on
     * other screens.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        fetchUserInformation()
        fetchPlaces()
    }

    /**
     * The freemium limit applies only when not pro, and the premium limit only when pro. For
     * example, a non-pro user with 2 places gets MaxLocationReachedForFreemium, while a pro user
     * with 2 places passes both checks and navigates. A pro user with 6 places gets
     * MaxLocationReachedForPremium.
     */
    fun handleAddPlace() {
        val geoListSize = locationRepository.get().size
        val validForFreemium =
            (geoListSize < MAX_SIZE_LOCATIONS_FOR_FREEMIUM || userRepository.isPro())
        val validLocationsForPremium =
            (geoListSize < MAX_SIZE_LOCATIONS_FOR_PREMIUM || !userRepository.isPro())
        _placesViewState.value = when {
            !validForFreemium -> PlacesViewState.MaxLocationReachedForFreemium
            !validLocationsForPremium -> PlacesViewState.MaxLocationReachedForPremium
            else -> PlacesViewState.NavigateAddPlace
        }
    }

    /**
     * Replaces the last places state so that LiveData does not redeliver a navigation or limit
     * state to an observer that attaches again.
     */
    fun resetState() {
        _placesViewState.value = PlacesViewState.Initialize
    }

    private fun fetchPlaces() {
        _placesViewState.value = PlacesViewState.ShowPlaces(locationRepository.get())
    }

    /**
     * An empty query shows the full stored list instead of search results.
     */
    fun searchPlaces(query: String) {
        _placesViewState.value = PlacesViewState.ShowPlaces(
            if (query.isNotEmpty()) locationRepository.search(query) else locationRepository.get()
        )
    }

    fun deleteAccount() = viewModelScope.launch {
        _loadingViewSate.value = GenericViewSate.ShowLoader
        val result = userProviderStrategy.deleteAccount()
        if (result is DeleteAccountResult.Success) {
            // A missing user or webId passes null into orZero for the logout request body.
            val userId = userRepository.currentUser()?.webId.orZero()
            val deviceId = deviceRepository.getDeviceID()
            val requestBody = LogOutRequest(userId, deviceId)
            endpoints.deleteAccount(requestBody)
            userRepository.deleteData()
            // The logout callback posts the deleted state, and the loader is also hidden right
            // after the call returns.
            userProviderStrategy.logout {
                _loadingViewSate.value = GenericViewSate.HideLoader
                _viewState.value = ProfileViewState.AccountDeletedSuccessful
            }
            _loadingViewSate.value = GenericViewSate.HideLoader
        } else if (result is DeleteAccountResult.LoginBefore) {
            _viewState.value = ProfileViewState.LoginBeforeDelete
            _loadingViewSate.value = GenericViewSate.HideLoader
        }
    }

    /**
     * Model names are case-sensitively checked for a manufacturer prefix to avoid doubling it. For
     * example, "samsung" with "SM-G991B" gives "Samsung SM-G991B", while a model that starts with
     * its manufacturer is used alone with its first letter title-cased.
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            model.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        } else {
            manufacturer.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            } + " " + model
        }
    }

    /**
     * Uses postValue, so the update is queued rather than applied at once. When there is no
     * current user, nothing is posted and the previous state stays.
     */
    private fun fetchUserInformation() {
        userRepository.currentUser()?.let {
            _viewState.postValue(
                ProfileViewState.ShowUserData(
                    user = it,
                    deviceName = getDeviceName(),
                    isPremium = userRepository.isPro()
                )
            )
        }
    }
}
