/*
 * Starts or stops WeplanSdk and records the outcome in analytics. enableWeplanSdk checks coarse
 * location permission first. With the permission, the SDK is configured and enabled with
 * InitSdkCallback, which later reports init or error. Without it, only analytics are recorded. The
 * wePlanSdkUser user property ends as active, error or withoutPermission, depending on the path
 * taken.
 */
package com.welvavo.earhquake.dependencies

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.welvavo.earhquake.R
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.zalrobex.weplansdk.WeplanSdk
import com.zalrobex.weplansdk.WeplanSdkCallback
import com.zalrobex.weplansdk.init.WeplanSdkException
import com.microsoft.appcenter.crashes.Crashes

class WeplanProviderImpl(
    private val analyticsRepository: AnalyticsRepository
) : WeplanProvider {

    /**
     * Analytics event names and the values for the wePlanSdkUser user property.
     */
    companion object {
        const val EVENT_ID = "wePlanSDK"
        const val EVENT_START = "started"
        const val EVENT_WITHOUT_PERMISSION = "wePlanSDKWithoutPermission"
        const val WEPLAN_SDK_USER = "wePlanSdkUser"
        const val WEPLAN_SDK_USER_ERROR = "error"
        const val WEPLAN_SDK_USER_WITHOUT_PERMISSION = "withoutPermission"
        const val WEPLAN_SDK_USER_ACTIVE = "active"
    }

    override fun enableWeplanSdk(context: Context) {
        if (hasLocationPermission(context)) {
            // Client credentials come from string resources. The SDK runs as a background type
            // with its default notification, and results arrive on InitSdkCallback after enable.
            WeplanSdk.withContext(context)
                .withClientId(context.getString(R.string.WEPLAN_SDK_CLIENT_ID))
                .withClientSecret(context.getString(R.string.WEPLAN_SDK_CLIENT_SECRET))
                .showingDefaultNotification()
                .ofTypeBackground()
                .listening(
                    InitSdkCallback()
                ).enable()
        } else {
            // The SDK is not started here, so no callback fires and the property is set directly.
            analyticsRepository.trackEvent(EVENT_WITHOUT_PERMISSION)
            analyticsRepository.setUserProperty(
                WEPLAN_SDK_USER,
                WEPLAN_SDK_USER_WITHOUT_PERMISSION
            )
        }
    }

    override fun disabledWeplanSdk(context: Context) {
        // disable is only called when isSdkProcess is true for this context.
        if (WeplanSdk.isSdkProcess(context)) {
            WeplanSdk.disable(context)
        }
    }

    private fun hasLocationPermission(context: Context): Boolean {
        // Only coarse location gates the start.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Inner, so its callbacks can reach analyticsRepository.
     */
    inner class InitSdkCallback : WeplanSdkCallback {
        override fun onSdkError(error: WeplanSdkException) {
            // The error goes to the crash reporter tagged wePlanSDK=true.
            Crashes.trackError(error, mapOf(EVENT_ID to "true"), null)
            analyticsRepository.setUserProperty(
                WEPLAN_SDK_USER,
                WEPLAN_SDK_USER_ERROR
            )
        }

        override fun onSdkInit() {
            analyticsRepository
                .trackEvent(
                    EVENT_ID,
                    bundleOf(Pair("event", EVENT_START))
                )
            analyticsRepository.setUserProperty(
                WEPLAN_SDK_USER,
                WEPLAN_SDK_USER_ACTIVE
            )
        }
    }
}
