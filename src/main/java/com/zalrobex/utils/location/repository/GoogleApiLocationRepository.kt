/*
 * Serves locations from the fused location provider while keeping its own listener list and cached
 * settings. Settings are read from the data source once, cached under this object's lock, and
 * replaced by updateSettings, which also rebuilds any running request. The first listener added
 * starts updates and removing the last one stops them. The single callback wraps each result with
 * the current settings and passes it to every listener. Last-location reads and update requests
 * run only when coarse or fine location permission is granted.
 */
package com.zalrobex.utils.location.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Process
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.location.domain.WeplanLocationRepository
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultListener
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.repository.datasource.LocationSettingsDataSource
import com.zalrobex.utils.logger.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks

internal class GoogleApiLocationRepository(private val context: Context,
                                           private val locationSettingsDataSource: LocationSettingsDataSource<WeplanLocationSettings>)
    : WeplanLocationRepository {

    /**
     * Stays null until the data source yields a non-null value or updateSettings sets one; it is
     * read and written under this object's lock.
     */
    private var cachedSettings: WeplanLocationSettings? = null

    init {
        // Loads the stored settings into the cache in the background
        doAsync {
            getCurrentSettings()
        }
    }

    /**
     * One instance for the repository's life, so removeLocationUpdates gets the same object that
     * requestLocationUpdates registered; a new callback per call would leave updates running.
     */
    private val locationCallback by lazy {
        object : LocationCallback() {

            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                locationAvailability?.let {
                    listeners.forEach {
                        it.onLocationAvailabilityChange(locationAvailability.isLocationAvailable)
                    }
                }

            }

            /**
             * Settings are read at delivery time, so a result that arrives after updateSettings
             * carries the new settings.
             */
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult?.wrap(getCurrentSettings())?.let {
                    listeners.forEach { listener ->
                        listener.onLocationResult(it)
                    }
                }
            }
        }
    }
    private val client: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }
    /**
     * Plain ArrayList keeps duplicates, so a listener added twice gets each event twice and needs
     * two removals.
     */
    private val listeners by lazy(ListenerListFactory)

    @SuppressLint("MissingPermission")
    override fun isLocationAvailable(): Boolean {
        // Without coarse or fine permission the answer is false and the client is not touched.
        return if (hasLocationPermission()) {
            val task = client.locationAvailability
            task.isSuccessful && task.result?.isLocationAvailable == true
        } else {
            false
        }
    }

    /**
     * Once a non-null value is cached, the data source is not read again. If the source returns
     * null, the defaults are returned but nothing is cached, so the next call reads the source
     * again.
     */
    @Synchronized
    override fun getCurrentSettings(): WeplanLocationSettings {
        if (cachedSettings == null) {
            cachedSettings = locationSettingsDataSource.get()
        }
        return (cachedSettings ?: WeplanLocationRepository.defaultSettings)
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(): WeplanLocation? {
        return if (hasLocationPermission()) {
            // Tasks.await blocks until the last-location task ends, so this overload must run off
            // the main thread.
            Tasks.await(client.lastLocation)?.wrap()
        } else {
            null
        }
    }

    /**
     * The wait happens in doAsync and the callback runs on the UI thread; without permission the
     * callback gets null at once on the caller's thread.
     */
    @SuppressLint("MissingPermission")
    override fun getLastLocation(callback: WeplanLocationCallback) {
        if (hasLocationPermission()) {
            doAsync {
                val result = Tasks.await(client.lastLocation)?.wrap()
                uiThread { callback.onLatestLocationAvailable(result) }
            }
        } else {
            callback.onLatestLocationAvailable(null)
        }
    }

    /**
     * Only the add that takes the list from zero to one starts updates: adding A starts the
     * request, and adding B only joins the list. Settings are read in the background and the
     * request is then registered on the UI thread. Without permission the listener is dropped and
     * never notified.
     */
    @SuppressLint("MissingPermission")
    override fun addLocationListener(listener: WeplanLocationResultListener) {
        if (hasLocationPermission()) {
            listeners.add(listener)
            if (listeners.size == 1) {
                doAsync {
                    val locationRequest = createLocationRequest(getCurrentSettings())
                    uiThread {
                        client.requestLocationUpdates(locationRequest, locationCallback, null)
                    }

                }
            }
        }
    }

    /**
     * Updates stop only when the list becomes empty; with A and B registered, removing A keeps
     * them running and removing B stops them.
     */
    override fun removeListener(listener: WeplanLocationResultListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            client.removeLocationUpdates(locationCallback)
        }
    }

    /**
     * Storage and cache change under the same lock as getCurrentSettings. While listeners exist,
     * the old request is removed and one built from the new settings is registered on the UI
     * thread.
     */
    @SuppressLint("MissingPermission")
    override fun updateSettings(settings: WeplanLocationSettings) {
        synchronized(this) {
            locationSettingsDataSource.update(settings)
            cachedSettings = settings
        }
        if (hasLocationPermission() && listeners.isNotEmpty()) {
            client.removeLocationUpdates(locationCallback)
            doAsync {
                uiThread {
                    client.requestLocationUpdates(createLocationRequest(getCurrentSettings()), locationCallback, null)
                }
            }
        }
        Logger.Log.info("Updating LocationSettings to: ${settings.toJsonString()}")
    }

    /**
     * Copies each setting onto the request, converting it to the Long or Int type that the request
     * field takes.
     */
    private fun createLocationRequest(settings: WeplanLocationSettings): LocationRequest = LocationRequest.create().apply {
        priority = settings.priority.toPriorityValue()
        interval = settings.intervalInMillis.toLong()
        fastestInterval = settings.minIntervalInMillis.toLong()
        maxWaitTime = settings.maxWaitTime.toLong()
        numUpdates = settings.maxEvents.toInt()
        setExpirationDuration(settings.expirationDurationInMillis.toLong())
    }

    private fun WeplanLocationSettings.LocationPriority.toPriorityValue(): Int= when(this) {
        WeplanLocationSettings.LocationPriority.NoPower -> LocationRequest.PRIORITY_NO_POWER
        WeplanLocationSettings.LocationPriority.BalancedPowerAccuracy -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        WeplanLocationSettings.LocationPriority.LowPower -> LocationRequest.PRIORITY_LOW_POWER
        WeplanLocationSettings.LocationPriority.HighAccuracy -> LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private fun LocationResult.wrap(settings: WeplanLocationSettings): WeplanLocationResultReadable {
        return WrappedLocationResult(this, settings)
    }

    private fun Location.wrap(): WeplanLocation {
        return WrappedLocation(this)
    }

    private fun hasCoarseLocationPermission(): Boolean {
        return context.applicationContext.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun hasFineLocationPermission(): Boolean {
        return context.applicationContext.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun Context.hasPermission(permission: String): Boolean {
        return checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Either coarse or fine permission is enough for every guarded call.
     */
    private fun hasLocationPermission(): Boolean {
        return hasCoarseLocationPermission() || hasFineLocationPermission()
    }
}
