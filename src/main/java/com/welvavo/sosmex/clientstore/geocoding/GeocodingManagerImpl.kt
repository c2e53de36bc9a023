/*
 * Reverse-geocodes a point on a new thread for each query and reports back through a main-looper
 * Handler, so the callbacks may touch views. Errors of every kind end in onFailedGeocoding.
 */
package com.welvavo.sosmex.clientstore.geocoding

import android.content.Context
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Reverse geocoding with the platform Geocoder, off the main thread. Where the device has no
 * geocoding service, the lookup fails with an IOException.
 */
class GeocodingManagerImpl(private val context: Context) : GeocodingManager {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun provideQuery(
        longitude: Double,
        latitude: Double,
        repeatedLatitude: Double,
        result: GeocodingManager.GeocodingManagerResult,
    ) {
        thread {
            // runCatching catches any Throwable. A non-Exception throwable is wrapped in an
            // Exception in the failure branch.
            val lookup = runCatching {
                // This is a blocking call, which is acceptable on this worker thread. Geocoder
                // takes latitude before longitude. If no address is found, the empty list gives
                // null, so onResultGeocoding gets three nulls.
                @Suppress("DEPRECATION")
                Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
                    ?.firstOrNull()
            }
            mainHandler.post {
                lookup.onSuccess { address ->
                    result.onResultGeocoding(address?.locality, address?.latitude, address?.longitude)
                }.onFailure {
                    result.onFailedGeocoding(it as? Exception ?: Exception(it))
                }
            }
        }
    }
}
