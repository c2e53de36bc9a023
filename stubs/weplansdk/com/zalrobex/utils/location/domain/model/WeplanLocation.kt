// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// the location types the SDK hands to its listeners.
package com.zalrobex.utils.location.domain.model

import com.google.gson.Gson

interface WeplanLocation

interface WeplanLocationCallback {
    fun onLatestLocationAvailable(location: WeplanLocation?)
}

interface WeplanLocationResultReadable {
    val settings: WeplanLocationSettings
    fun getLastLocation(): WeplanLocation?
    fun getLocationList(): List<WeplanLocation>
}

interface WeplanLocationResultListener {
    fun onLocationAvailabilityChange(available: Boolean)
    fun onLocationResult(result: WeplanLocationResultReadable)
}

/** How often and how precisely locations are asked for; the defaults are the fused provider's own. */
data class WeplanLocationSettings(
    val priority: LocationPriority = LocationPriority.BalancedPowerAccuracy,
    val intervalInMillis: Int = 3_600_000,
    val minIntervalInMillis: Int = 600_000,
    val maxWaitTime: Int = 0,
    val maxEvents: Int = Int.MAX_VALUE,
    val expirationDurationInMillis: Long = Long.MAX_VALUE
) {
    enum class LocationPriority { NoPower, BalancedPowerAccuracy, LowPower, HighAccuracy }

    fun toJsonString(): String = Gson().toJson(this)
}
