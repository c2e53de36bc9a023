package com.welvavo.earhquake.dependencies.tokenManager

import android.content.Context
import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.device.DeviceRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.tokenmanager.BaseTokenManager
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.appcenter.crashes.Crashes
import kotlinx.coroutines.tasks.await

/**
 * Asks Firebase for the push token and registers the device with it. Failures (no token, no
 * server) are reported through Crashes.trackError and never reach the caller.
 */
class TokenManagerResultImpl(
    context: Context,
    earthquakeEndpoints: EarthquakeEndpoints,
    deviceRepository: DeviceRepository,
    userRepository: UserRepository,
    storeFeatureConfig: StoreFeatureConfig
) : BaseTokenManager(context, earthquakeEndpoints, deviceRepository, userRepository) {

    override var providerId: Int = storeFeatureConfig.platformId

    override suspend fun requestToken() {
        runCatching {
            updateTokenInServer(FirebaseMessaging.getInstance().token.await())
        }.onFailure { Crashes.trackError(it) }
    }
}
