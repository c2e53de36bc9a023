/*
 * Map client setup that picks the dark or light raw style resource from the context's night mode
 * and moves the camera to a fixed point at zoom level 5.
 */
package com.welvavo.earhquake.utils.extensions

import android.content.Context
import com.welvavo.earhquake.R
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient

fun MapClient.setUpCorrectStyle(context: Context) {
    with(context) {
        setMapStyle(
            MapKit.newMapStyleOptions(
                context,
                when (isDarkModeOn) {
                    true -> R.raw.map_dark_style
                    else -> R.raw.map_light_style
                }
            )
        )
    }
}

fun MapClient.centerToCountry() {
    // Centered on Mexico City
    moveCamera(
        MapKit.getCameraUpdateFactory()
            .newLatLngZoom(
                MapKit.newLatLng(19.432608, -99.133209),
                5F
            )
    )
}
