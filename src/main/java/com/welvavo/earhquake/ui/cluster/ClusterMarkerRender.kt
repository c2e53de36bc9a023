/*
 * Draws each single earthquake on the map as a marker titled from the cluster item and given an
 * icon that is a bitmap of a MagnitudeMapIndicator view. The clustering renderer calls
 * onBeforeClusterItemRendered before it places an item's marker, so the options set there decide
 * how that marker looks.
 */
package com.welvavo.earhquake.ui.cluster

import android.content.Context
import com.welvavo.earhquake.ui.componentsv3.MagnitudeMapIndicator
import com.welvavo.earhquake.utils.loadBitmapFromView
import com.welvavo.sosmex.lib.extensions.orZero
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterManager
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.view.DefaultClusterRenderer

class ClusterMarkerRender(
    private val context: Context,
    map: MapClient,
    clusterManager: ClusterManager<MyItemCluster>,
) : DefaultClusterRenderer<MyItemCluster>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(
        item: MyItemCluster,
        markerOptions: Marker.Options
    ) {
        markerOptions
            .title(item.title)

        val markerFactory = MapKit.getBitmapDescriptorFactory()
        // A fresh indicator view is built for every item, then turned into a bitmap by
        // loadBitmapFromView.
        val magnitudMapIndicator = MagnitudeMapIndicator(context)
        magnitudMapIndicator.withMagnitude(item.earthquake.magnitud?.toDouble().orZero())
        markerOptions
            .icon(
                markerFactory.fromBitmap(magnitudMapIndicator.loadBitmapFromView())
            )
    }

}
