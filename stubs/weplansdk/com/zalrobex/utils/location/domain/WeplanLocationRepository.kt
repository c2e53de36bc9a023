// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// the location source the SDK reads from.
package com.zalrobex.utils.location.domain

import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultListener
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings

interface WeplanLocationRepository {
    fun isLocationAvailable(): Boolean
    fun getCurrentSettings(): WeplanLocationSettings
    fun getLastLocation(): WeplanLocation?
    fun getLastLocation(callback: WeplanLocationCallback)
    fun addLocationListener(listener: WeplanLocationResultListener)
    fun removeListener(listener: WeplanLocationResultListener)
    fun updateSettings(settings: WeplanLocationSettings)

    companion object {
        val defaultSettings = WeplanLocationSettings()
    }
}
