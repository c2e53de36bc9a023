/*
 * Loads recent earthquakes for a home screen, attaches the user's distance to each one, and
 * publishes the results and user data through LiveData. fetchEarthquakesUsingLocation chooses a
 * path. It reuses a cached location, or asks LocationStrategy for one and waits for
 * onLocationResult or onPermissionsMissing, or skips location when offline. Each path ends in
 * getLatestEarthquakes, which tries the remote source and then local storage before handing the
 * list to showEarthquakes for filtering, distance, sorting and optional native ads.
 * scaleIndicator, selectedDate, lastLocation and nativeAdsList are shared between calls and
 * callbacks.
 */
package com.welvavo.earhquake.ui.home.earthquake.home

import android.location.Location
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welvavo.earhquake.ads.AdNativeLoader
import com.welvavo.earhquake.ads.EarthquakeNativeAd
import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.ui.model.GenericViewSate
import com.welvavo.earhquake.ui.model.LatestEarthquakesViewState
import com.welvavo.earhquake.utils.ScaleIndicator
import com.welvavo.earhquake.utils.makeFilter
import com.welvavo.earhquake.utils.extensions.appendNativeAds
import com.welvavo.earhquake.utils.extensions.calculateDistance
import com.welvavo.earhquake.utils.extensions.sizeOfAds
import com.welvavo.main.Sismo
import com.welvavo.sosmex.clientstore.geocoding.GeocodingManager
import com.welvavo.sosmex.clientstore.location.CommonLocationListener
import com.welvavo.sosmex.clientstore.location.LocationStrategy
import com.welvavo.sosmex.lib.manager.CacheManager
import com.welvavo.sosmex.lib.manager.ConnectionManager
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Implements CommonLocationListener so that locationStrategy can report back through
 * onLocationResult and onPermissionsMissing after registerListener(this).
 */
class LatestEarthquakesViewModel(
    internal val latestEarthquakesUseCase: LatestEarthquakesUseCase,
    internal val locationStrategy: LocationStrategy,
    private val geocodingManager: GeocodingManager,
    private val cacheManager: CacheManager,
    internal val connectionManager: ConnectionManager,
    internal val adNativeLoader: AdNativeLoader,
) : BaseViewModel(), DefaultLifecycleObserver, CommonLocationListener {

    companion object {
        /**
         * Cache keys written by the location and geocoding callbacks and read on the next fetch,
         * so a later fetch skips the location request.
         */
        const val LAST_LOCATION_KEY = "last_location_key"
        const val LOCATION_ADDRESS_KEY = "location_address_key"
        const val ZERO = 0
        const val EMPTY_STRING = ""
    }

    /**
     * Stored so that asynchronous location callbacks filter with the indicator passed to the most
     * recent fetch.
     */
    var scaleIndicator: ScaleIndicator = ScaleIndicator.ALL
    /**
     * When null the use case returns the latest remote list; when set, earthquakes for that date
     * are requested instead.
     */
    var selectedDate: Date? = null
    var profileShown = false
    private val _latestViewState = MutableLiveData<LatestEarthquakesViewState>()
    val latestViewState: LiveData<LatestEarthquakesViewState> get() = _latestViewState
    /**
     * Cleared after each successful remote fetch, so fresh ads load for new data; a local fallback
     * keeps the ads already loaded.
     */
    var nativeAdsList: List<EarthquakeNativeAd> = emptyList()
    var lastLocation: Location? = null

    fun fetchEarthquakesUsingLocation(
        componentActivity: ComponentActivity,
        scaleIndicator: ScaleIndicator = ScaleIndicator.ALL,
    ) {
        this.scaleIndicator = scaleIndicator
        // A cached location means no new location request is made; a missing cached address is
        // shown as an empty string.
        val hasLocation = cacheManager.hasItem(LAST_LOCATION_KEY)
        if (hasLocation) {
            lastLocation = cacheManager.get(LAST_LOCATION_KEY) as? Location
            getLatestEarthquakes(scaleIndicator = scaleIndicator, selectedDate = selectedDate)
            showLocationAddress(cacheManager.get(LOCATION_ADDRESS_KEY) as? String ?: EMPTY_STRING)
        } else {
            if (connectionManager.hasConnection()) {
                // The listener is registered before the fused client starts, so a result that
                // arrives right away still reaches this object.
                locationStrategy.attachActivity(componentActivity)
                locationStrategy.registerListener(this)
                locationStrategy.initFusedLocationClient()
            } else {
                // Offline with no cached location, lastLocation may still be null, so distances
                // are calculated without a user position.
                getLatestEarthquakes(scaleIndicator = scaleIndicator, selectedDate = selectedDate)
                showLocationAddress(EMPTY_STRING)
            }
        }
    }

    private fun getLatestEarthquakes(
        scaleIndicator: ScaleIndicator,
        selectedDate: Date?,
    ) = viewModelScope.launch {
        _loadingViewSate.postValue(GenericViewSate.ShowLoader)
        val result = when (selectedDate) {
            null -> latestEarthquakesUseCase.getRemoteEarthquakes()
            else -> latestEarthquakesUseCase.getRemoteEarthquakesByDate(selectedDate)
        }
        // getOrThrow cannot throw in this branch because isSuccess was checked first.
        if (result.isSuccess) {
            val items = result.getOrThrow()
            nativeAdsList = emptyList()
            showEarthquakes(earthquakes = items.makeFilter(scaleIndicator))
        } else {
            // Remote fetch failed, fall back to the locally stored earthquakes
            val localResult = latestEarthquakesUseCase.getLocalEarthquakes()
            if (localResult.isSuccess) {
                val localItems = localResult.getOrThrow()
                showEarthquakes(earthquakes = localItems.makeFilter(scaleIndicator))
            }
            // Reached only when both remote and local reads fail. The loader is hidden at once
            // through value, then a connection error and the empty state are posted.
            if (localResult.isFailure) {
                _loadingViewSate.apply {
                    value = GenericViewSate.HideLoader
                    postValue(GenericViewSate.ShowConnectionError)
                }
                _latestViewState.postValue(LatestEarthquakesViewState.EmptyEarthquakes)
            }
        }
    }

    private fun showEarthquakes(earthquakes: List<Sismo>) = viewModelScope.launch {
        with(earthquakes) {
            when {
                isEmpty() -> {
                    _latestViewState.postValue(LatestEarthquakesViewState.EmptyEarthquakes)
                    _loadingViewSate.postValue(GenericViewSate.HideLoader)
                }

                else -> {
                    // sortedByDescending on fecha puts the newest earthquake first, whatever order
                    // calculateDistance returns.
                    val listWithDistance = calculateDistance(
                        userLocation = lastLocation,
                        locationStrategy = locationStrategy,
                    ).sortedByDescending { it.fecha }
                    // sizeOfAds decides how many ad slots the list gets; zero skips ad loading
                    // completely.
                    val numberOfAds = listWithDistance.sizeOfAds()
                    if (numberOfAds > ZERO) {
                        // Ads are interleaved only with a connection and for non-pro users;
                        // otherwise the plain list is shown.
                        if (connectionManager.hasConnection() && !latestEarthquakesUseCase.isProUser()) {
                            // Ads that are already loaded are reused, so another render of the
                            // same data does not trigger a new load.
                            if (nativeAdsList.isEmpty()) {
                                nativeAdsList = adNativeLoader.loadAds(numberOfAds)
                            }
                            _latestViewState.postValue(
                                LatestEarthquakesViewState.ShowLatest(
                                    listWithDistance.appendNativeAds(ads = nativeAdsList),
                                ),
                            )
                            // Set through value rather than postValue, which relies on this
                            // coroutine running on viewModelScope's main dispatcher.
                            _loadingViewSate.value = GenericViewSate.HideLoader
                        } else {
                            _latestViewState.postValue(
                                LatestEarthquakesViewState.ShowLatest(
                                    listWithDistance,
                                ),
                            )
                            _loadingViewSate.value = GenericViewSate.HideLoader
                        }
                    } else {
                        _latestViewState.postValue(LatestEarthquakesViewState.ShowLatest(listWithDistance))
                        _loadingViewSate.value = GenericViewSate.HideLoader
                    }
                }
            }
        }
    }

    /**
     * A null location is kept in lastLocation but not cached, so the next fetch asks for a
     * location again; earthquakes load either way.
     */
    override fun onLocationResult(location: Location?) {
        lastLocation = location
        location?.let { cacheManager.add(key = LAST_LOCATION_KEY, value = it) }
        getLatestEarthquakes(scaleIndicator = scaleIndicator, selectedDate = selectedDate)
        getLocationAddress()
    }

    /**
     * Without permissions the list still loads with no distance origin, and the address is shown
     * as empty.
     */
    override fun onPermissionsMissing() {
        getLatestEarthquakes(scaleIndicator = scaleIndicator, selectedDate = selectedDate)
        showLocationAddress(EMPTY_STRING)
    }

    private fun getLocationAddress() {
        // With no location, no geocoding query is sent and no address update happens.
        lastLocation?.let { location ->
            geocodingManager.provideQuery(
                location.longitude,
                location.latitude,
                location.latitude,
                object : GeocodingManager.GeocodingManagerResult {
                    override fun onResultGeocoding(
                        locality: String?,
                        latitude: Double?,
                        longitude: Double?,
                    ) {
                        // A null locality is cached as an empty string, so the next fetch sees a
                        // cached address entry.
                        cacheManager.add(key = LOCATION_ADDRESS_KEY, value = locality.orEmpty())
                        showLocationAddress(locality.orEmpty())
                    }

                    override fun onFailedGeocoding(exception: Exception) {
                        showLocationAddress(EMPTY_STRING)
                    }
                },
            )
        }
    }

    private fun showLocationAddress(locality: String) = viewModelScope.launch {
        // User data is published only when a current user exists; profileShown is reset to false
        // in both cases.
        latestEarthquakesUseCase.getCurrentUser()?.also { currentUser ->
            _latestViewState.value = LatestEarthquakesViewState.ShowUserData(
                user = currentUser,
                address = locality,
            )
        }
        profileShown = false
    }
}
