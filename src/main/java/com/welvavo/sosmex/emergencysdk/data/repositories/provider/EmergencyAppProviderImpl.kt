/*
 * Sends an emergency request built from the user, their contacts and the device location, and
 * reports success or failure through a suspended EmergencyResult. fetchLocationSilently and start
 * share the cached lasLocation: the first fills it from its permission callback, and start asks
 * LocationStrategy for a new fix only while the cache is still null. fetchLocation turns
 * LocationStrategy's listener callbacks into a single suspended result. start checks the API key
 * and obtains a location, then hands off to handleOnLocationResult, which rejects mock fixes,
 * calls RestClient, bumps the activation counter in EmergencySdkPreferences and records analytics
 * events.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.provider

import android.Manifest
import android.location.Location
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.clientstore.location.CommonLocationListener
import com.welvavo.sosmex.clientstore.location.LocationStrategy
import com.welvavo.sosmex.emergencysdk.data.repositories.exceptions.LocationPermissionMissingException
import com.welvavo.sosmex.emergencysdk.data.repositories.exceptions.MissingApiKeyException
import com.welvavo.sosmex.emergencysdk.data.repositories.exceptions.MockLocationDetectedException
import com.welvavo.sosmex.emergencysdk.data.repositories.manager.EmergencySdkPreferences
import com.welvavo.sosmex.emergencysdk.data.repositories.model.EmergencyResult
import com.welvavo.sosmex.emergencysdk.data.repositories.rest.RestClient
import com.welvavo.sosmex.emergencysdk.domain.model.Coordinates
import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyContact
import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyServiceRequest
import com.welvavo.sosmex.emergencysdk.domain.model.PhoneRequest
import com.welvavo.sosmex.emergencysdk.domain.model.UserRequest
import com.welvavo.sosmex.lib.extensions.isMockLocationCompact
import com.welvavo.sosmex.lib.extensions.orZero
import com.welvavo.sosmex.lib.extensions.requestPermissionX
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class EmergencyAppProviderImpl(
    private val locationStrategy: LocationStrategy,
    private val restClient: RestClient,
    private val preferences: EmergencySdkPreferences,
    private val analyticsRepository: AnalyticsRepository,
) : EmergencyAppProvider {

    // Last fetched location, reused by start() when already known
    var lasLocation: Location? = null

    /**
     * The fix is stored asynchronously in lasLocation, so a later start can skip its own fetch; a
     * null result is stored as well.
     */
    override suspend fun fetchLocationSilently(
        fragmentActivity: FragmentActivity,
        scope: CoroutineScope,
    ) {
        fragmentActivity.requestPermissionX(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            {
                scope.launch {
                    lasLocation = fetchLocation(fragmentActivity)
                }
            }
        )
    }

    /**
     * Attaches the activity, initialises the fused client and registers a listener, then suspends
     * until the first callback: a location, possibly null, resumes normally, while missing
     * permissions resume with LocationPermissionMissingException.
     */
    private suspend fun fetchLocation(componentActivity: ComponentActivity): Location? =
        suspendCancellableCoroutine { continuation ->
            locationStrategy.attachActivity(componentActivity)
            locationStrategy.initFusedLocationClient()
            locationStrategy.registerListener(object : CommonLocationListener {
                override fun onLocationResult(location: Location?) {
                    // The isActive guard drops any callback after the first one or after
                    // cancellation, since resuming a continuation twice throws.
                    if (continuation.isActive) continuation.resume(location)
                }

                override fun onPermissionsMissing() {
                    if (continuation.isActive) continuation.resumeWithException(LocationPermissionMissingException())
                }
            })
        }

    /**
     * Resolves with OnSuccess or OnFailed, or throws MissingApiKeyException,
     * LocationPermissionMissingException or MockLocationDetectedException; the work itself runs in
     * scope.
     */
    override suspend fun start(
        isDevelopmentMode: Boolean,
        apiKey: String,
        userRequest: UserRequest,
        contacts: List<EmergencyContact>,
        componentActivity: ComponentActivity,
        scope: CoroutineScope
    ): EmergencyResult = suspendCancellableCoroutine { continuation ->
        if (apiKey.isEmpty()) {
            // An empty key fails before any location or network work, and returning here stops the
            // launch below.
            continuation.resumeWithException(MissingApiKeyException())
            return@suspendCancellableCoroutine
        }

        scope.launch {
            // A cached fix, for example one from fetchLocationSilently, is reused as is; only a
            // null cache triggers a new fetch.
            if (lasLocation == null) {
                lasLocation = try {
                    fetchLocation(componentActivity)
                } catch (e: LocationPermissionMissingException) {
                    // A permission failure is forwarded to the caller, and no request is sent.
                    if (continuation.isActive) continuation.resumeWithException(e)
                    return@launch
                }
            }

            handleOnLocationResult(
                isDevelopmentMode = isDevelopmentMode,
                apiKey = apiKey,
                continuation = continuation,
                userRequest = userRequest,
                contacts = contacts,
                location = lasLocation
            )
        }
    }

    private suspend fun handleOnLocationResult(
        isDevelopmentMode: Boolean,
        apiKey: String,
        continuation: CancellableContinuation<EmergencyResult>,
        userRequest: UserRequest,
        contacts: List<EmergencyContact>,
        location: Location?
    ) {
        // No location yields OnFailed rather than an exception, and no request is sent.
        val currentLocation = location ?: return continuation.resume(EmergencyResult.OnFailed)

        // A mock fix aborts with MockLocationDetectedException before any request is sent or
        // activation is counted.
        if (currentLocation.isMockLocationCompact()) {
            continuation.resumeWithException(
                MockLocationDetectedException()
            )
            return
        }
        val phoneRequests = contacts.map {
            PhoneRequest(
                name = it.name,
                phone = it.phone,
            )
        }

        val emergencyRequest = EmergencyServiceRequest(
            user = userRequest,
            phones = phoneRequests,
            coordinates = Coordinates(
                currentLocation.latitude.orZero(),
                currentLocation.longitude.orZero()
            ),
            triggerBy = "MAIN"
        )

        // A throw from isDevelopmentMode, startSos or the STARTED_SOS event all end as OnFailed;
        // STARTED_SOS is tracked only after startSos returns.
        val resultRequest = runCatching {
            // The development flag is written on the shared client just before the call, so
            // startSos sees this request's mode.
            restClient.isDevelopmentMode = isDevelopmentMode
            restClient.startSos(apiKey, emergencyRequest)

            analyticsRepository.trackEvent(
                eventName = STARTED_SOS,
            )
        }

        // Both branches increase the activation count, so it counts every attempt that reached
        // this point, not only successes; the caller is resumed before the count and the event are
        // recorded.
        resultRequest.onFailure {
            continuation.resume(
                EmergencyResult.OnFailed
            )
            preferences.apply {
                increaseActivation()
            }
            // The failure event carries the exception message under ERROR, and that message may be
            // null.
            analyticsRepository.trackEvent(
                eventName = SOS_FAILED,
                bundle = bundleOf(
                    ERROR to it.message,
                ),
            )
        }.onSuccess {
            preferences.apply {
                increaseActivation()
            }
            continuation.resume(
                EmergencyResult.OnSuccess
            )
            analyticsRepository.trackEvent(
                eventName = SOS_SUCCESS,
            )
        }
    }

    /**
     * Analytics event names and the bundle key for the failure message.
     */
    private companion object {

        const val SOS_SUCCESS = "sos_success"
        const val SOS_FAILED = "sos_failed"
        const val STARTED_SOS = "started_sos"
        const val ERROR = "error"

    }
}
