/*
 * Reports whether the given service class appears by name among all services that ActivityManager
 * reports as running.
 */
package com.welvavo.sosmex.lib.extensions

import android.app.ActivityManager
import android.content.Context

fun Context.isMyServiceRunning(serviceClass: Class<*>) = with(
    getSystemService(
        Context.ACTIVITY_SERVICE
    ) as ActivityManager
) {
    getRunningServices(Integer.MAX_VALUE).any { it.service.className == serviceClass.name }
}
