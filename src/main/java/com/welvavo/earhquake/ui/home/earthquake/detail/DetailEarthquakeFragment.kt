/*
 * Shows one earthquake's details. onCreate reads the earthquake from the arguments, then
 * onViewCreated draws it into an information view and adds a child map fragment. initView runs
 * once before the map exists and again from onMapReady, so its steps guarded by mapClient get a
 * chance to run once the map is set up. Toolbar back and system back both reach one callback,
 * which shows an interstitial ad and then either pops the back stack or finishes the activity. The
 * share menu item logs an analytics event and shares a link built from the earthquake's token.
 */
package com.welvavo.earhquake.ui.home.earthquake.detail

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ads.AdInterstitialLoader
import com.welvavo.earhquake.ui.componentsv3.EarthquakeInformation
import com.welvavo.earhquake.ui.componentsv3.MagnitudeMapIndicator
import com.welvavo.earhquake.ui.home.earthquake.BaseEarthquakeFragment
import com.welvavo.earhquake.utils.loadBitmapFromView
import com.welvavo.earhquake.utils.replaceChildFragment
import com.welvavo.earhquake.utils.extensions.shareText
import com.welvavo.main.Sismo
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.lib.extensions.orZero
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapFragment
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient
import org.koin.android.ext.android.inject

class DetailEarthquakeFragment : BaseEarthquakeFragment(R.layout.fragment_detail_earthquake),
    MapKit.OnMapReadyCallback {

    /**
     * Set only in onCreate from the arguments. Without arguments it stays uninitialized, and the
     * first read in onViewCreated throws.
     */
    private lateinit var earthquake: Sismo
    private val adsInterstitialLoader: AdInterstitialLoader by inject()
    private val analyticsRepository: AnalyticsRepository by inject()

    /**
     * lazy keeps a single instance, so the fragment that replaceChildFragment attaches is the same
     * one getMapAsync is called on.
     */
    private val mapFragment by lazy { MapFragment.newInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast throws if the bundle holds no Sismo under this key. newInstance always
            // stores one.
            earthquake = it.getSerializable(EXTRA_EARTHQUAKE) as Sismo
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showEarthquakeInformation(earthquake)
        // The map fragment is attached before getMapAsync asks it for the map.
        replaceChildFragment(R.id.mapFrameLayout, mapFragment)
        mapFragment.getMapAsync(this)
        interceptBackPressed()
    }

    override fun onMapReady(map: MapClient) {
        // The second initView call reapplies the toolbar setup and ad load, then moves the camera
        // and adds the marker, which depend on mapClient.
        setupMapView(map)
        initView()
    }

    private fun interceptBackPressed() {
        with(requireActivity()) {
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            // It is created enabled.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    adsInterstitialLoader.show(requireActivity())
                    // Opened from a notification, this is DetailActivity's first screen and
                    // nothing lies under it, so the activity is finished.
                    if (arguments?.getBoolean(FROM_NOTIFICATION) != true) {
                        parentFragmentManager.popBackStack()
                    } else {
                        requireActivity().finish()
                    }
                }
            })
        }
    }

    override fun initView() {
        setupToolBar()
        adsInterstitialLoader.load(requireContext())
        // Centers the camera on the epicenter at CAMERA_ZOOM. A null latitude or longitude goes
        // through orZero.
        mapClient?.run {
            moveCamera(
                MapKit.getCameraUpdateFactory().newLatLngZoom(
                    MapKit.newLatLng(earthquake.laltitud?.toDouble().orZero(), earthquake.longitud?.toDouble().orZero()),
                    CAMERA_ZOOM
                )
            )
        }
        mapClient?.run {
            addMarker(
                MapKit.newMarkerOptions()
                    .position(MapKit.newLatLng(earthquake.laltitud?.toDouble().orZero(), earthquake.longitud?.toDouble().orZero()))
                    .icon(MapKit.getBitmapDescriptorFactory().fromBitmap(MagnitudeMapIndicator(requireContext()).apply {
                        withMagnitude(earthquake.magnitud?.toDouble().orZero())
                    }.loadBitmapFromView()))
                    .title(earthquake.detalles)
            )
        }
    }

    private fun setupToolBar() {
        view?.findViewById<Toolbar>(R.id.toolbar)?.run {
            setNavigationIcon(R.drawable.ic_arrow_back)
            navigationIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            setNavigationOnClickListener {
                // Goes through the activity's back dispatcher, so it reaches the callback from
                // interceptBackPressed, and the ad and pop-or-finish logic still apply.
                requireActivity().onBackPressed()
            }
            setOnMenuItemClickListener {
                // Only the share item is handled here. Returning false leaves any other menu item
                // unhandled.
                if (it.itemId == R.id.action_share) {
                    analyticsRepository.trackEvent(SHARE_EVENT)
                    requireContext().shareText(
                        getString(
                            R.string.share_text_earthquake,
                            URL_DETAIL + earthquake.token
                        )
                    )
                    return@setOnMenuItemClickListener true
                }
                return@setOnMenuItemClickListener false
            }
        }
    }

    private fun showEarthquakeInformation(earthquake: Sismo) {
        view?.findViewById<EarthquakeInformation>(R.id.earthquakeView)?.run {
            withGradient()
            withEarthquake(earthquake, EarthquakeInformation.DateEarthquake.FULL)
        }
    }

    companion object {
        private const val EXTRA_EARTHQUAKE = "extra_earthquake"
        private const val FROM_NOTIFICATION = "from_notification"
        private const val SHARE_EVENT = "share"
        private const val URL_DETAIL = "https://quake-viewer.example/events/detail/"
        /**
         * Zoom level passed to newLatLngZoom when centering on the earthquake.
         */
        private const val CAMERA_ZOOM = 5f

        /**
         * fromNotification defaults to false, so back pops the back stack unless the caller says
         * the screen was opened from a notification.
         */
        fun newInstance(earthquake: Sismo, fromNotification: Boolean = false) =
            DetailEarthquakeFragment().apply {
                arguments = Bundle().also {
                    it.putBoolean(FROM_NOTIFICATION, fromNotification)
                    it.putSerializable(EXTRA_EARTHQUAKE, earthquake)
                }
            }
    }
}
