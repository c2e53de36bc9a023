/*
 * Shows a map above a bottom sheet list of earthquake feed items. onViewCreated registers the
 * LiveData observers, builds the list, installs a back-press handler and attaches the child map
 * fragment. Once the map is ready, the view model is asked to fetch the feed by location. Each
 * ShowFeeds state fills the adapter and redraws the Sismo entries as map clusters. mapClient and
 * clusterManager are shared between the map callback and state handling, and clustering is skipped
 * while mapClient is still null.
 */
package com.welvavo.earhquake.ui.home.earthquake.homev2

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ads.AdInterstitialLoader
import com.welvavo.earhquake.databinding.FragmentHomeV2EarthquakesBinding
import com.welvavo.earhquake.dependencies.WeplanProvider
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.ui.cluster.ClusterMarkerRender
import com.welvavo.earhquake.ui.cluster.MyItemCluster
import com.welvavo.earhquake.ui.home.earthquake.all.AllEarthquakesFragment
import com.welvavo.earhquake.ui.home.earthquake.detail.DetailEarthquakeFragment
import com.welvavo.earhquake.ui.model.HomeFeedViewState
import com.welvavo.earhquake.utils.navigateFragment
import com.welvavo.earhquake.utils.replaceChildFragment
import com.welvavo.earhquake.utils.extensions.centerToCountry
import com.welvavo.earhquake.utils.extensions.setUpCorrectStyle
import com.welvavo.main.Sismo
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.requestPermissionX
import com.welvavo.sosmex.lib.extensions.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.onesignal.OneSignal
import com.skydoves.androidveil.VeilRecyclerFrameView
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapFragment
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class HomeFeedFragment :
    BaseFragmentV2(R.layout.fragment_home_v2_earthquakes),
    MapKit.OnMapReadyCallback {

    private val binding: FragmentHomeV2EarthquakesBinding by viewBinding(
        FragmentHomeV2EarthquakesBinding::bind
    )

    /**
     * Assigned in setupRecyclerView during initView. The state handler can use it because LiveData
     * delivers values only once the view lifecycle is started, which is after onViewCreated has
     * finished.
     */
    private lateinit var homeFeedAdapter: HomeFeedAdapter
    private val viewModel: HomeFeedViewModel by viewModel()
    private val adsInterstitialLoader: AdInterstitialLoader by inject()
    private val weplanProvider: WeplanProvider by inject()
    private val analyticsRepository: AnalyticsRepository by inject()

    /**
     * Created lazily once per fragment object, so the same MapFragment is put back into the layout
     * each time the view is recreated.
     */
    private val mapFragment: MapFragment by lazy {
        MapFragment.newInstance()
    }

    /**
     * Stays null until onMapReady, so showMapClusterItems does nothing before then.
     */
    private var mapClient: MapClient? = null

    // Read from the current view each time: the view is recreated on return from a detail.
    private val bottomSheetBehavior
        get() = BottomSheetBehavior.from(binding.bottomSheet)

    /**
     * Keeps the manager from the previous ShowFeeds so its markers can be cleared before a new
     * manager draws.
     */
    private var clusterManager: ClusterManager<MyItemCluster>? = null

    /**
     * Observers are registered before initView, but nothing reaches them until the view starts, so
     * homeFeedAdapter already exists by the time a state arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
        interceptBackPressed()
        addMapFragment()
        initWeplanAsync()
        initOneSignalActions()
    }

    private fun initOneSignalActions() {
        OneSignal.setInAppMessageClickHandler {
            // Only the "abort_alert_received" click name is handled; any other in-app message
            // click is ignored.
            when (it.clickName) {
                "abort_alert_received" -> {
                    OneSignal.removeTriggerForKey("alert_received")
                }
            }
        }
    }

    private fun addMapFragment() {
        // Child fragment transactions need the fragment to be attached, so the map is added only
        // when isAdded is true.
        if (isAdded) {
            replaceChildFragment(R.id.mapFrameLayout, mapFragment)
            mapFragment.getMapAsync(this)
        }
    }

    private fun initWeplanAsync() {
        // Runs off the main thread in the fragment's lifecycleScope, so the coroutine is cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            weplanProvider.enableWeplanSdk(requireContext())
        }
    }

    override fun onMapReady(map: MapClient) {
        setupMapView(map)
        // The feed is fetched only after the map exists, so the first ShowFeeds normally finds
        // mapClient set.
        viewModel.fetchHomeFeedUsingLocation(requireActivity())
    }

    private fun initViewModel() {
        viewModel.genericViewSate.observe(viewLifecycleOwner, { handleLoadingStateView(it) })
        viewModel.homeFeedViewState.observe(viewLifecycleOwner, { handleHomeViewState(it) })
    }

    private fun interceptBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    with(bottomSheetBehavior) {
                        // If the sheet is EXPANDED or SETTLING, a back press only drops it to
                        // HALF_EXPANDED. From HALF_EXPANDED or COLLAPSED, it shows the
                        // interstitial and pops this fragment.
                        if (state in arrayOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_SETTLING)) {
                            state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        } else {
                            adsInterstitialLoader.show(requireActivity())
                            parentFragmentManager.popBackStack()
                        }
                    }
                }
            }
        )
    }

    override fun initView() {
        // Loaded when the view is set up so the back-press handler can show it later.
        adsInterstitialLoader.load(requireContext())

        binding.recycleLatest.setupRecyclerView()
    }

    private fun handleHomeViewState(homeViewState: HomeFeedViewState) {
        when (homeViewState) {
            is HomeFeedViewState.EmptyData -> {
                binding.emptyStateLayout.root.visible()
                // The list is cleared as well as hidden, so stale rows don't reappear on a later
                // ShowFeeds.
                homeFeedAdapter.submitList(emptyList())
                binding.recycleLatest.gone()
            }
            is HomeFeedViewState.ShowFeeds -> {
                binding.emptyStateLayout.root.gone()
                binding.recycleLatest.visible()
                // The scroll runs in the commit callback, after the diff is applied, so position 0
                // refers to the new list.
                homeFeedAdapter.submitList(homeViewState.feeds) {
                    binding.recycleLatest.getRecyclerView().scrollToPosition(
                        FIRST_POSITION_RECYCLERVIEW
                    )
                }
                // Removes the placeholder rows added in setupRecyclerView.
                binding.recycleLatest.unVeil()

                // The feed mixes item types and only Sismo entries go on the map. For example, a
                // feed holding two Sismo entries and one other entry produces two markers.
                val earthquakeList = homeViewState.feeds.mapNotNull { it as? Sismo }
                showMapClusterItems(earthquakeList)
            }
            is HomeFeedViewState.AskLocationPermission -> {
                // On grant, the Weplan SDK is enabled; on denial, only an analytics event is
                // recorded.
                requestPermissionX(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    { initWeplanAsync() },
                    { analyticsRepository.trackEvent("onPermissionDeniedLocationHome") }
                )
            }
            is HomeFeedViewState.LocationPermissionGranted -> {
                initWeplanAsync()
            }
        }
    }

    private fun setupMapView(map: MapClient) {
        // Configured inside apply and assigned in the same step, so mapClient is never seen half
        // set up.
        mapClient = map.apply {
            uiSettings.isZoomControlsEnabled = false
            setUpCorrectStyle(requireContext())
            centerToCountry()
        }
    }

    private fun VeilRecyclerFrameView.setupRecyclerView() {
        // The first callback navigates only when the item's infoEarthquake is non-null. The second
        // opens the tapped earthquake's detail, and the third opens the full list.
        homeFeedAdapter = HomeFeedAdapter(
            {
                it.infoEarthquake?.let { earthquake ->
                    navigateFragment(DetailEarthquakeFragment.newInstance(earthquake))
                    analyticsRepository.trackEvent("onSelectAlertHome")
                }
            },
            {
                navigateFragment(DetailEarthquakeFragment.newInstance(it))
                analyticsRepository.trackEvent("onSelectEarthquakeHome")
            },
            {
                navigateFragment(AllEarthquakesFragment.newInstance())
                analyticsRepository.trackEvent("onSelectAllHome")
            },
            showAll = true
        )

        setNestedScrollingEnabled(true)
        setAdapter(homeFeedAdapter)
        setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))

        veil()
        // Six shimmer placeholder rows stay visible until the first ShowFeeds calls unVeil.
        addVeiledItems(6)

        BottomSheetBehavior.from(binding.bottomSheet).apply {
            (this as CustomBottomSheetBehavior<*>).apply {
                setRecyclerView(binding.recycleLatest.getRecyclerView())
            }
        }
    }

    private fun showMapClusterItems(earthquakes: List<Sismo>) {
        val map = mapClient ?: return
        // The previous state's manager removes its markers before the new one draws.
        this.clusterManager?.run { clearItems(); cluster() }
        // Initialize the manager with the context and the map.
        val clusterManager: ClusterManager<MyItemCluster> =
            ClusterManager<MyItemCluster>(requireContext(), map).also { this.clusterManager = it }

        // Reclusters markers whenever the camera stops moving, so clusters split or merge as the
        // user zooms.
        map.setOnCameraIdleListener(clusterManager)

        // The renderer is set before items are added and clustered, so the first draw already uses
        // the custom markers.
        clusterManager.renderer = ClusterMarkerRender(
            requireContext(),
            map,
            clusterManager
        )

        clusterManager.addItems(earthquakes.map { MyItemCluster(it) })
        clusterManager.cluster()
    }

    override fun hideProgressDialog() {
        // not used in this fragment
    }

    override fun showProgressDialog() {
        // not used in this fragment
    }

    companion object {

        /**
         * Scroll target applied after each new feed list is committed.
         */
        private const val FIRST_POSITION_RECYCLERVIEW = 0

        fun newInstance(): HomeFeedFragment = HomeFeedFragment()
    }
}
