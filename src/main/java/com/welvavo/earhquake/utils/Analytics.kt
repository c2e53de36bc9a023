/*
 * Compile-time event name strings shared by callers, so each event is always spelled the same way.
 */
package com.welvavo.earhquake.utils

object Analytics {
    const val ON_SELECT_ALL_HOME = "onSelectAllHome"
    const val ON_SELECT_EARTHQUAKE_HOME = "onSelectEarthquakeHome"
    const val ON_SELECT_ALERT_HOME = "onSelectAlertHome"

    const val ON_PERMISSION_DENIED_LOCATION = "onPermissionDeniedLocationHome"
}
