package com.welvavo.sosmex.clientstore.location

import android.location.Location
import androidx.activity.ComponentActivity

interface LocationStrategy {

    fun attachActivity(activity: ComponentActivity)

    /**
     * The listener gets every result that arrives from now on, also of an initFusedLocationClient call
     * made just before.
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
