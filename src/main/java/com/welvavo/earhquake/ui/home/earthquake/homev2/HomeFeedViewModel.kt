/*
 * Drives the home feed screen by choosing where the location comes from, then running
 * HomeFeedUseCase on the IO dispatcher and posting the outcome as a HomeFeedViewState. A cached
 * last location is used first. Otherwise, and only when there is a connection, the view model
 * registers itself as listener on the LocationStrategy and starts the fused location client. The
 * client's callbacks arrive in onLocationResult or onPermissionsMissing, and each posts a
 * permission state before the feed state.
 */
package com.welvavo.earhquake.ui.home.earthquake.homev2

import android.location.Location

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.ui.model.HomeFeedViewState
import com.welvavo.sosmex.clientstore.location.CommonLocationListener
import com.welvavo.sosmex.clientstore.location.LocationStrategy
import com.welvavo.sosmex.lib.manager.CacheManager
import com.welvavo.sosmex.lib.manager.ConnectionManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class HomeFeedViewModel(
    private val homeFeedUseCase: HomeFeedUseCase,
    private val locationStrategy: LocationStrategy,
    private val cacheManager: CacheManager,
    private val connectionManager: ConnectionManager,
    private val dispatcherIo: CoroutineDispatcher,
) : BaseViewModel(), DefaultLifecycleObserver, CommonLocationListener {

    var lastLocation: Location? = null

    private var _homeFeedViewState = MutableLiveData<HomeFeedViewState>()
    val homeFeedViewState: LiveData<HomeFeedViewState> get() = _homeFeedViewState

    /**
     * With neither a cached location nor a connection, nothing is posted and the view state stays
     * unset.
     */
    fun fetchHomeFeedUsingLocation(componentActivity: ComponentActivity) {
        if(cacheManager.hasItem(LAST_LOCATION_KEY)) {
            // The safe cast yields null if the cached value is not a Location, and the feed is
            // then requested with a null location.
            lastLocation = cacheManager.get(LAST_LOCATION_KEY) as? Location
            showFeed(location = lastLocation)
        } else if (connectionManager.hasConnection()) {
            initClientLocation(componentActivity)
        }
    }

    private fun initClientLocation(componentActivity: ComponentActivity) {
        with(locationStrategy) {
            // The steps run in order: attach, register, then start the client, so this view model
            // is already listening when a result comes in.
            attachActivity(componentActivity)
            registerListener(this@HomeFeedViewModel)
            initFusedLocationClient()
        }
    }

    override fun onLocationResult(location: Location?) {
        lastLocation = location
        // A null result is not cached, so the next fetch goes through the location lookup again
        // instead of reusing null.
        if (location != null) {
            cacheManager.add(LAST_LOCATION_KEY, location)
        }
        _homeFeedViewState.postValue(HomeFeedViewState.LocationPermissionGranted)
        showFeed(location = location)
    }

    override fun onPermissionsMissing() {
        _homeFeedViewState.postValue(HomeFeedViewState.AskLocationPermission)
        // The feed still loads, just with no location.
        showFeed()
    }

    private fun showFeed(location: Location? = null) {
        // postValue is used because this block runs on dispatcherIo, off the main thread; any
        // failure from the use case is shown as EmptyData.
        viewModelScope.launch(dispatcherIo) {
            homeFeedUseCase.invoke(locationStrategy, location).onSuccess {
                _homeFeedViewState.postValue(HomeFeedViewState.ShowFeeds(it))
            }.onFailure {
                _homeFeedViewState.postValue(HomeFeedViewState.EmptyData)
            }
        }
    }

    companion object {
        const val LAST_LOCATION_KEY = "last_location_key"
    }
}
