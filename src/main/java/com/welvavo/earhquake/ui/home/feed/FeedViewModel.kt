/*
 * Loads the feed through the use case inside viewModelScope and publishes the result as LiveData
 * for the fragment. Loader and error states go through the base class's _loadingViewSate, while
 * feed items go through the single-event feedViewState.
 */
package com.welvavo.earhquake.ui.home.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.ui.model.FeedViewState
import com.welvavo.earhquake.ui.model.GenericViewSate
import com.welvavo.earhquake.utils.SingleLiveEvent
import com.welvavo.main.response.toList

import kotlinx.coroutines.launch

class FeedViewModel(private val feedUseCase: FeedUseCase) : BaseViewModel() {
    private var _feedViewState = SingleLiveEvent<FeedViewState>()
    val feedViewState: LiveData<FeedViewState> get() = _feedViewState

    fun getFeeds() {
        viewModelScope.launch {
            // Both the loader post and the request sit inside runCatching, so an exception from
            // getFeeds lands in onFailure.
            runCatching {
                _loadingViewSate.postValue(GenericViewSate.ShowLoader)
                feedUseCase.getFeeds()
            }.onSuccess { response ->
                _loadingViewSate.postValue(GenericViewSate.HideLoader)
                _feedViewState.postValue(FeedViewState.ShowFeeds(response.toList()))
            }.onFailure {
                // This value is set directly instead of posted, because two postValue calls in a
                // row on the same LiveData may deliver only the last one, which would lose
                // HideLoader.
                _loadingViewSate.value = GenericViewSate.HideLoader
                _loadingViewSate.postValue(GenericViewSate.ShowConnectionError)
            }
        }
    }
}
