/*
 * Declares the suspending contract for starting an emergency request, which yields an
 * EmergencyResult, and for fetching location in the background.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.provider

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.welvavo.sosmex.emergencysdk.data.repositories.model.EmergencyResult
import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyContact
import com.welvavo.sosmex.emergencysdk.domain.model.UserRequest
import kotlinx.coroutines.CoroutineScope

internal interface EmergencyAppProvider {
    /**
     * Takes the caller's scope and activity so an implementation can launch work and reach
     * location services.
     */
    suspend fun start(
        isDevelopmentMode: Boolean,
        apiKey: String,
        userRequest: UserRequest,
        contacts: List<EmergencyContact>,
        componentActivity: ComponentActivity,
        scope: CoroutineScope
    ): EmergencyResult

    suspend fun fetchLocationSilently(fragmentActivity: FragmentActivity, scope: CoroutineScope)

}
