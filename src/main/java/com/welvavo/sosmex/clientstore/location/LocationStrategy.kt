package com.welvavo.sosmex.clientstore.location

import android.location.Location
import androidx.activity.ComponentActivity

interface LocationStrategy {

    fun attachActivity(activity: ComponentActivity)

    /**
     * The listener gets the result of each later initFusedLocationClient call.
     */
    fun registerListener(listener: CommonLocationListener)

    /**
     * Looks up the device location once and reports it to the registered listener.
     */
    fun initFusedLocationClient()

    /**
     * In meters.
     */
    fun distanceTwoPoints(from: Location, to: Location): Float
}
