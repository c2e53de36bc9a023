/*
 * Lists the permissions the SDK can ask for as a closed set of singletons. Each one carries the
 * string passed to the request path. The isSpecial flag is set only for NOTIFICATION, USAGE_STATS
 * and APPS_USAGE, the three that WeplanPermissionChecker routes away from the runtime dialog.
 */
package com.zalrobex.weplansdk.domain.permissions.model

import android.Manifest

sealed class WeplanPermission(val value: String, val isSpecial: Boolean = false) {
    object ACCESS_COARSE_LOCATION : WeplanPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    object ACCESS_FINE_LOCATION  : WeplanPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    object ACTIVITY_RECOGNITION : WeplanPermission("android.permission.ACTIVITY_RECOGNITION")
    object NOTIFICATION : WeplanPermission(value = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", isSpecial = true)
    object READ_PHONE_STATE : WeplanPermission(Manifest.permission.READ_PHONE_STATE)
    object USAGE_STATS: WeplanPermission(value = "android.permission.PACKAGE_USAGE_STATS", isSpecial = true)
    object KILL_APPS: WeplanPermission(value ="android.permission.KILL_BACKGROUND_PROCESSES")
    object READ_CALL_LOG: WeplanPermission(value ="android.permission.READ_CALL_LOG")

    /**
     * Its value is not an android.permission string, so it can never be granted through the
     * runtime request.
     */
    object APPS_USAGE : WeplanPermission("apps_usage", isSpecial = true)
}
