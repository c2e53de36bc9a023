/*
 * Wraps an earthquake record as a clustering item so the map library can place and group it; the
 * title is the record's details and the snippet is its toString.
 */
package com.welvavo.earhquake.ui.cluster

import com.welvavo.main.Sismo
import com.welvavo.sosmex.lib.extensions.orZero
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem

class MyItemCluster(val earthquake: Sismo) : ClusterItem {
    override fun getPosition(): LatLng {
        // A null coordinate reaches orZero as null instead of throwing.
        return MapKit.newLatLng(
            earthquake.laltitud?.toDouble().orZero(),
            earthquake.longitud?.toDouble().orZero()
        )
    }

    override fun getTitle(): String? = earthquake.detalles

    override fun getSnippet(): String? = earthquake.toString()
}
