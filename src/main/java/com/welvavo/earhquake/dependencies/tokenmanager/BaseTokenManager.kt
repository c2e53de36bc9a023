/*
 * Maps topic subscriptions onto OneSignal tags and registers the device's push token with the
 * server through EarthquakeEndpoints. Subclasses must supply requestToken and providerId.
 */
package com.welvavo.earhquake.dependencies.tokenmanager

import android.content.Context
import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.device.DeviceRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.main.request.DeviceRequest
import com.onesignal.OneSignal

abstract class BaseTokenManager(
    private val context: Context,
    private val earthquakeEndpoints: EarthquakeEndpoints,
    private val deviceRepository: DeviceRepository,
    private val userRepository: UserRepository
) : TokenManager {

    /**
     * A topic subscription is a OneSignal tag with the value "true". The callback gets true right
     * after the call, without waiting for any outcome.
     */
    override fun subscribeTopic(topic: String, result: ((Boolean) -> Unit)?) {
        OneSignal.sendTag(topic, "true")
        result?.invoke(true)
    }

    override fun unsubscribeTopic(topic: String, result: ((Boolean) -> Unit)?) {
        OneSignal.deleteTag(topic)
        result?.invoke(true)
    }

    override suspend fun updateTokenInServer(token: String) {
        val deviceId = deviceRepository.getDeviceID()
        val currentUser = userRepository.currentUser()
        // If no user is signed in, the safe call gives null, and toString turns it into the text
        // "null", which is sent as the user id.
        val currentUserId = currentUser?.webId.toString()
        val versionName = deviceRepository.getVersionName()
        val versionSo = deviceRepository.getVersionSo()
        val providerId = providerId

        earthquakeEndpoints.addDevice(
            DeviceRequest(deviceId, token, versionSo, currentUserId, versionName, providerId)
        )
    }
}
