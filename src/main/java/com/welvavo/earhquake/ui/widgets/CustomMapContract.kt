/*
 * Declares the map abstraction. NavigationMap lists the camera, marker, clustering and lifecycle
 * calls a map widget must answer. CustomMapViewProvider hands out a BaseCustomMapView once it is
 * given a context. requestMapAsync reports its outcome through a Boolean callback.
 */
package com.welvavo.earhquake.ui.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.welvavo.main.wrapper.ClusterMarker

object CustomMapContract {
    interface NavigationMap : LifecycleObserver {
        var isInitializeMap: Boolean
        var defaultZoom: Double
        var isMyLocationEnabled: Boolean

        val map: Any?

        fun requestMapAsync(onLoaded: (Boolean) -> Unit)
        /**
         * zoom defaults to the implementer's defaultZoom property, read again at each call rather
         * than fixed once.
         */
        fun animateCamera(latitude: Double?, longitude: Double?, zoom: Double = defaultZoom)
        fun attachActivity(activity: Activity)

        fun addMarker(title: String?, latitude: Double?, longitude: Double?, icon: Bitmap)
        fun addClusterMarkers(
            clusterMarker: List<ClusterMarker>,
            onClick: (clusterMarker: ClusterMarker) -> Unit = {}
        )

        fun onCreate(savedInstanceState: Bundle?)
        fun onLowMemory()
    }

    interface CustomMapViewProvider {
        fun attachContext(context: Context)
        val mapViewProvider: BaseCustomMapView
    }
}
