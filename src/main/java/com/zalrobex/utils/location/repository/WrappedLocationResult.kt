/*
 * Presents a fused-provider LocationResult, together with the settings in force when it arrived,
 * as a readable result, and converts its locations only when asked.
 */
package com.zalrobex.utils.location.repository

import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.google.android.gms.location.LocationResult

internal class WrappedLocationResult(locationResult: LocationResult,
                                     override val settings: WeplanLocationSettings) : WeplanLocationResultReadable {

    /**
     * Each conversion runs at most once, on first access, and later calls return the same objects.
     */
    private val location by lazy(LastLocationProvider(locationResult))
    private val locations by lazy(LocationListProvider(locationResult))

    override fun getLastLocation(): WeplanLocation? = location
    override fun getLocationList(): List<WeplanLocation> = locations
}
