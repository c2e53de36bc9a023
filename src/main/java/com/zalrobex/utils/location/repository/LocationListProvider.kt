/*
 * Lazy initializer that converts every location in a result, keeping their order, into a new
 * mutable list of WrappedLocation.
 */
package com.zalrobex.utils.location.repository

import com.google.android.gms.location.LocationResult

internal class LocationListProvider(private val locationResult: LocationResult) : () -> List<WrappedLocation> {
    override fun invoke(): List<WrappedLocation> {
        return locationResult.locations.mapTo(mutableListOf()) {
            WrappedLocation(it)
        }
    }
}
