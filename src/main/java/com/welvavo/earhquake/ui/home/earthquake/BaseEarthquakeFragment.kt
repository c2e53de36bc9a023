/*
 * Gives earthquake screens one shared way to prepare a map and a list of recent earthquakes.
 * setupMapView keeps the map client and applies zoom, style and centering to it. setupRecyclerView
 * creates latestAdapter, connects the caller's callbacks and shows a loading veil. latestAdapter
 * and mapClient are usable only after their setup method has run.
 */
package com.welvavo.earhquake.ui.home.earthquake

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.ui.home.earthquake.home.LatestEarthquakeAdapter
import com.welvavo.earhquake.utils.extensions.centerToCountry
import com.welvavo.earhquake.utils.extensions.setUpCorrectStyle
import com.welvavo.main.Sismo
import com.skydoves.androidveil.VeilRecyclerFrameView
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient

abstract class BaseEarthquakeFragment(@LayoutRes fragmentId: Int) : BaseFragmentV2(fragmentId){

    companion object{
        const val DEFAULT_ZOOM: Float = 10F
        const val INIT_ZOOM: Float = 5F
        /**
         * This is the number of placeholder rows shown while the list is veiled.
         */
        const val LIMIT_EARTHQUAKES = 6
    }

    protected lateinit var latestAdapter: LatestEarthquakeAdapter

    /**
     * Stays null until setupMapView runs, which is why every access here uses ?.
     */
    protected var mapClient: MapClient? = null

    /**
     * The client is stored before it is configured, so subclasses can reach the same instance
     * through mapClient afterwards.
     */
    protected fun setupMapView(map: MapClient) {
        mapClient = map
        mapClient?.uiSettings?.isZoomControlsEnabled = false
        mapClient?.setUpCorrectStyle(requireContext())
        mapClient?.centerToCountry()
    }

    protected fun setupRecyclerView(
        recycleLatest: VeilRecyclerFrameView,
        onSelectedEarthquake: (sismo: Sismo) -> Unit = {},
        onSelectAll: () -> Unit = {},
        showAll: Boolean = false,
    ) {
        // The lambdas pass the caller's callbacks on to the adapter. Both default to doing
        // nothing, which suits screens that ignore taps.
        latestAdapter = LatestEarthquakeAdapter(
            { onSelectedEarthquake(it) },
            { onSelectAll() },
            showAll
        )
        recycleLatest.setAdapter(latestAdapter)
        recycleLatest.setLayoutManager(LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        ))
        // The list starts veiled with LIMIT_EARTHQUAKES placeholder items, and the real rows stay
        // hidden until unVeil is called.
        recycleLatest.veil()
        recycleLatest.addVeiledItems(LIMIT_EARTHQUAKES)
    }
}
