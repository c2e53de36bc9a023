/*
 * Gets one device location per initFusedLocationClient call and hands it to the single registered
 * listener. Permission is checked first. The fused client then tries its last location and, if
 * that is null, asks for a current one. If the chain fails, LocationManager's newest fix is used.
 * attachActivity and registerListener only store references.
 */
package com.welvavo.sosmex.clientstore.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.lang.ref.WeakReference

/**
 * Fused location: the last known fix, or a fresh one when there is none. Where Play services
 * can't answer, the system LocationManager's newest last known fix is reported instead.
 */
class LocationStrategyImpl(private val context: Context) : LocationStrategy {

    /**
     * Held weakly so a finished activity is not kept alive. Once it is cleared, the fused client
     * is built from context instead.
     */
    private var activity: WeakReference<ComponentActivity>? = null
    /**
     * There is one slot, so registering replaces the previous listener. The slot is read only when
     * a result arrives.
     */
    private var listener: CommonLocationListener? = null

    override fun attachActivity(activity: ComponentActivity) {
        this.activity = WeakReference(activity)
    }

    override fun registerListener(listener: CommonLocationListener) {
        this.listener = listener
    }

    /**
     * The fix goes to the listener registered when it arrives, which may be registered right after
     * this call.
     */
    @SuppressLint("MissingPermission")
    override fun initFusedLocationClient() {
        if (!hasLocationPermission()) {
            // Posted to the main executor rather than called directly, so a listener registered
            // right after this call still receives it.
            ContextCompat.getMainExecutor(context).execute { listener?.onPermissionsMissing() }
            return
        }
        val client = activity?.get()?.let { LocationServices.getFusedLocationProviderClient(it) }
            ?: LocationServices.getFusedLocationProviderClient(context)
        // If lastLocation fails, reading last.result throws, the chain fails, and the failure
        // listener takes over. getCurrentLocation may still succeed with null, which reaches the
        // listener as null.
        client.lastLocation
            .continueWithTask { last ->
                if (last.result != null) last
                else client.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
            }
            .addOnSuccessListener { listener?.onLocationResult(it) }
            .addOnFailureListener { listener?.onLocationResult(lastKnownLocation()) }
    }

    override fun distanceTwoPoints(from: Location, to: Location): Float = from.distanceTo(to)

    /**
     * Either permission is enough, so coarse alone lets the lookup run.
     */
    private fun hasLocationPermission() = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ).any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // Looks only at enabled providers and keeps the fix with the newest time. The result is
        // null when no manager or no fix is available.
        return locationManager?.getProviders(true)
            ?.mapNotNull { locationManager.getLastKnownLocation(it) }
            ?.maxByOrNull { it.time }
    }
}
