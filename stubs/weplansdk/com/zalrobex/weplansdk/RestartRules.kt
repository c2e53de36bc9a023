// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// what the device and the SDK's state allow.
package com.zalrobex.weplansdk

import android.os.Build

object RestartRules {

    /** A restart job is only of use while the SDK is enabled. */
    fun shouldScheduleRestart() = SdkController.isEnabled()

    /** The stand-in posts no notification of its own, so there is none to snooze. */
    fun canSnoozeNotifications() = false

    /** For the same reason no device needs notification access for it. */
    fun isNotificationListenerExempt() = true

    fun isNotificationListenerSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2

    /** Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS is public from API 22. */
    fun isNotificationListenerSettingsSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1

    fun isUsageStatsSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
