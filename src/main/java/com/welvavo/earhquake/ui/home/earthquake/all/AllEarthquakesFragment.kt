/*
 * Shows earthquakes as a list in a bottom sheet and as clustered markers on a map, with magnitude
 * tabs and a date picker to change what is fetched. onViewCreated sets up observers, views and
 * back handling, then attaches a child map fragment, and the first fetch starts only from
 * onMapReady. Fetches also start when a tab is selected or a date is confirmed, and every result
 * comes back through latestViewState. A shown result fills the list adapter and rebuilds the map
 * clusters, replacing the cluster manager kept from the previous result.
 */
package com.welvavo.earhquake.ui.home.earthquake.all

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ads.AdInterstitialLoader
import com.welvavo.earhquake.databinding.FragmentAllEarthquakesBinding
import com.welvavo.earhquake.ui.cluster.ClusterMarkerRender
import com.welvavo.earhquake.ui.cluster.MyItemCluster
import com.welvavo.earhquake.ui.home.earthquake.BaseEarthquakeFragment
import com.welvavo.earhquake.ui.home.earthquake.home.LatestEarthquakesViewModel
import com.welvavo.earhquake.ui.model.LatestEarthquakesViewState
import com.welvavo.earhquake.utils.ScaleIndicator
import com.welvavo.earhquake.utils.replaceChildFragment
import com.welvavo.main.Sismo
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.orZero
import com.welvavo.sosmex.lib.extensions.showDialogFragmentSafe
import com.welvavo.sosmex.lib.extensions.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapFragment
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterManager
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date

class AllEarthquakesFragment : BaseEarthquakeFragment(R.layout.fragment_all_earthquakes),
    MapKit.OnMapReadyCallback {
    private val binding by viewBinding(FragmentAllEarthquakesBinding::bind)
    private val viewModel: LatestEarthquakesViewModel by viewModel()
    private val adsInterstitialLoader: AdInterstitialLoader by inject()

    private val mapFragment: MapFragment by lazy { MapFragment.newInstance() }

    /**
     * Built on first use, which needs the view binding, so it must only be read while the view
     * exists, as the back callback does.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<CardView> by lazy {
        BottomSheetBehavior.from(binding.bottomSheet)
    }

    /**
     * Null until a ShowLatest state arrives with the map ready; it keeps the previous manager so
     * its items can be cleared before the next one is built.
     */
    private var clusterManager: ClusterManager<MyItemCluster>? = null

    /**
     * Keys are the same strings used as tab labels in initView, so a selected tab's text maps back
     * to its indicator.
     */
    private val scaleTypes: Map<String, ScaleIndicator> by lazy {
        mapOf(
            getString(R.string.text_all) to ScaleIndicator.ALL,
            getString(R.string.text_magnitude_strong) to ScaleIndicator.STRONG,
            getString(R.string.text_magnitude_xtreme) to ScaleIndicator.EXTREME,
        )
    }

    companion object {
        private const val FIRST_POSITION_RECYCLERVIEW = 0

        /**
         * Calendar months count from zero, so MIN_CALENDAR_MONTH 8 is the ninth month; together
         * these give the earliest day the date picker allows.
         */
        private const val MIN_CALENDAR_DAY=18
        private const val MIN_CALENDAR_MONTH=8
        private const val MIN_CALENDAR_YEAR=2017

        fun newInstance(): AllEarthquakesFragment = AllEarthquakesFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
        interceptBackPressed()

        // The map fragment goes into mapFrameLayout before getMapAsync, which later calls
        // onMapReady on this fragment.
        replaceChildFragment(R.id.mapFrameLayout, mapFragment)
        mapFragment.getMapAsync(this)
    }

    /**
     * Fetching waits for the map because showMapClusterItems does nothing while mapClient is
     * null.
     */
    override fun onMapReady(map: MapClient) {
        setupMapView(map)
        viewModel.fetchEarthquakesUsingLocation(requireActivity())
    }

    private fun initViewModel() = with(viewModel) {
        // Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        genericViewSate.observe(viewLifecycleOwner) { viewState ->
            handleLoadingStateView(viewState)
        }
        latestViewState.observe(viewLifecycleOwner, ::handleLatestViewState)
    }

    private fun interceptBackPressed() {
        // Registered with viewLifecycleOwner and enabled from the start, so it intercepts every
        // back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    with(bottomSheetBehavior) {
                        // An expanded sheet is only lowered to half-expanded and the press is
                        // consumed; any other state shows the interstitial and leaves the screen.
                        if (state == BottomSheetBehavior.STATE_EXPANDED) {
                            state = BottomSheetBehavior.STATE_HALF_EXPANDED
                            return
                        } else {
                            adsInterstitialLoader.show(requireActivity())
                            parentFragmentManager.popBackStack()
                        }
                    }
                }
            },
        )
    }


    override fun initView() {
        // Loaded here so an ad can be ready when back press calls show on exit.
        adsInterstitialLoader.load(requireContext())


        binding.etSearchDate.setOnClickListener { launchDatePicker() }

        with(binding.tabLayout) {
            // The listener is added after the tabs, so this first selection fires no fetch; the
            // first fetch comes from onMapReady.
            addTab(newTab().setText(R.string.text_all), true)
            addTab(newTab().setText(R.string.text_magnitude_strong))
            addTab(newTab().setText(R.string.text_magnitude_xtreme))

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    val text = tab.text.toString()
                    // A label that is not in scaleTypes falls back to ALL.
                    val indicator = scaleTypes[text] ?: ScaleIndicator.ALL
                    viewModel.fetchEarthquakesUsingLocation(requireActivity(), indicator)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }



        with(binding.recycleLatest) {
            // A row click moves the camera to that item at zoom 10, with orZero covering a null
            // coordinate; with no map client yet, the click does nothing.
            setupRecyclerView(this, { data ->
                mapClient?.let {
                    it.animateCamera(
                        MapKit.getCameraUpdateFactory().newLatLngZoom(
                            MapKit.newLatLng(
                                data.laltitud?.toDouble().orZero(),
                                data.longitud?.toDouble().orZero(),
                            ),
                            10f,
                        ),
                    )
                }
            })
        }
    }

    private fun launchDatePicker() {
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
        // allOf makes a day selectable only when it passes both checks: not after now and not
        // before the minimum date, so the picker covers only that range.
        datePicker.setCalendarConstraints(
            CalendarConstraints.Builder()
                .setValidator(
                    CompositeDateValidator
                        .allOf(
                            listOf(
                                DateValidatorPointBackward.now(),
                                DateValidatorPointForward.from(
                                    Calendar.getInstance().apply {
                                        set(MIN_CALENDAR_YEAR, MIN_CALENDAR_MONTH, MIN_CALENDAR_DAY)
                                    }.timeInMillis,
                                ),
                            ),
                        ),
                )
                .build(),
        )
        // The listener is attached right after showing, before the user can confirm, so it still
        // receives the selection.
        datePicker.build().apply {
            this@AllEarthquakesFragment.showDialogFragmentSafe(this)
            addOnPositiveButtonClickListener { selection ->
                val date = Date(selection)
                // Stored before the fetch, which takes no date argument.
                viewModel.selectedDate = date
                viewModel.fetchEarthquakesUsingLocation(this@AllEarthquakesFragment.requireActivity())
                // headerText is the picker's formatted label for the chosen day, or empty text if
                // it is null.
                binding.etSearchDate.setText(headerText.orEmpty())
            }
        }
    }


    fun handleLatestViewState(latestViewState: LatestEarthquakesViewState) {
        when (latestViewState) {
            is LatestEarthquakesViewState.EmptyEarthquakes -> {
                // The empty layout replaces the list, and the adapter is cleared so stale rows are
                // not kept.
                binding.emptyStateLayout.root.visible()
                latestAdapter.submitList(emptyList())
                binding.recycleLatest.gone()
            }

            is LatestEarthquakesViewState.ShowLatest -> {
                binding.emptyStateLayout.root.gone()
                binding.recycleLatest.visible()
                // The scroll runs in the commit callback, after the new list is applied, so
                // position 0 is the first new item.
                latestAdapter.submitList(latestViewState.latest) {
                    binding.recycleLatest.getRecyclerView().scrollToPosition(FIRST_POSITION_RECYCLERVIEW)
                }
                binding.recycleLatest.unVeil()

                // Only Sismo items are placed on the map; other item types in the list are dropped
                // here.
                showMapClusterItems(latestViewState.latest.filterIsInstance<Sismo>())
            }

            else -> {}
        }
    }

    /**
     * Each call builds a new ClusterManager and sets it as the camera idle listener, replacing the
     * one from the previous state, whose markers are removed.
     */
    private fun showMapClusterItems(earthquakes: List<Sismo>) {
        // Without a map client nothing is drawn, and the old cluster manager stays as it was.
        val map = mapClient ?: return
        val context = requireContext()
        // Clearing and reclustering the old manager happens before the new one takes over as
        // camera listener, so its markers do not stay on the map.
        this.clusterManager?.run { clearItems(); cluster() }
        val clusterManager = ClusterManager<MyItemCluster>(context, mapClient).also { this.clusterManager = it }

        // As camera idle listener, the manager recomputes clusters after each pan or zoom.
        map.setOnCameraIdleListener(clusterManager)

        val marker = ClusterMarkerRender(requireContext(), map, clusterManager)

        clusterManager.setRenderer(marker)
        val clusterItems = earthquakes.map { item -> MyItemCluster(item) }
        clusterManager.addItems(clusterItems)
        // Adding items does not draw them; this call builds and renders the clusters.
        clusterManager.cluster()
    }

    /**
     * Both progress hooks are no-ops, so base class calls to them show nothing on this screen.
     */
    override fun hideProgressDialog() = Unit

    override fun showProgressDialog() = Unit
}
