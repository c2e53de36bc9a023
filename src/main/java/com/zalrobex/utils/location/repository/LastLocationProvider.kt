/*
 * Supplies the result's last location, wrapped as a WrappedLocation, for use as a lazy
 * initializer.
 */
package com.zalrobex.utils.location.repository

import com.google.android.gms.location.LocationResult

internal class LastLocationProvider(private val locationResult: LocationResult) : () -> WrappedLocation {
    override fun invoke(): WrappedLocation {
        return WrappedLocation(locationResult.lastLocation!!)
    }
}
