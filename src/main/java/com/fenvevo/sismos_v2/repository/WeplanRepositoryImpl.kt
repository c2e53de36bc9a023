/*
 * Starts the Weplan SDK only when a Firebase Remote Config flag allows it. After a successful
 * start it logs one analytics event with the device ID. Control runs from initSdk to the
 * InitSdkCallback, and then to sendEventInitWePlanSDWK once the SDK reports itself enabled.
 * hasLocationPermission only checks coarse location and is not used by the other methods here.
 */
package com.fenvevo.sismos_v2.repository

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.zalrobex.weplansdk.WeplanSdk
import com.zalrobex.weplansdk.WeplanSdkCallback
import com.zalrobex.weplansdk.init.WeplanSdkException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenvevo.sismos_v2.utils.Utils
import timber.log.Timber

class WeplanRepositoryImpl(
    private val context: Context,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val firebaseAnalytics: FirebaseAnalytics
) : WeplanRepository {

    override fun featureIsEnabled(): Boolean {
        // Uses the last fetched or default Remote Config value; a key that is not defined anywhere
        // reads as false.
        return firebaseRemoteConfig.getBoolean("weplan_sdk_enabled")
    }

    override fun hasLocationPermission(): Boolean {
        // Only the coarse permission counts; fine location alone is not checked.
        return ContextCompat.checkSelfPermission(
            context,
            permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun initSdk() {
        // When the flag is off, nothing is started, so no callback fires and no event is logged.
        if (this@WeplanRepositoryImpl.featureIsEnabled()) {
            WeplanSdk.withContext(context = context)
                .withClientId("YOUR_WEPLAN_CLIENT_ID")
                .withClientSecret("YOUR_WEPLAN_CLIENT_SECRET")
                .listening(InitSdkCallback())
                .enable()
        }
    }

    /**
     * Gets the SDK's asynchronous start result; errors are only logged.
     */
    inner class InitSdkCallback : WeplanSdkCallback {
        override fun onSdkError(error: WeplanSdkException) {
            Timber.e(error)
        }

        override fun onSdkInit() {
            // Checks that the SDK really reports enabled before counting it as started.
            if (WeplanSdk.isEnabled(context = this@WeplanRepositoryImpl.context)) {
                this@WeplanRepositoryImpl.sendEventInitWePlanSDWK()
            }
        }
    }

    override fun sendEventInitWePlanSDWK() {
        // Reuses the standard UNLOCK_ACHIEVEMENT event with a fixed name, so this start can be
        // told apart from other such events.
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, Utils.getDeviceID(context))
                putString(FirebaseAnalytics.Param.ITEM_NAME, "wePlanSDK")
            }
        )
    }

}
