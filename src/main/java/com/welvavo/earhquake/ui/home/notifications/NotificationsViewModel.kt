/*
 * Loads notifications from the repository in viewModelScope and publishes the outcome as a view
 * state. A non-empty list becomes ShowNotifications and an empty one becomes EmptyNotifications.
 * The inherited loading state is set to ShowLoader before the fetch and HideLoader after it.
 * markAsRead updates the repository and then refetches, so the fragment receives the new list.
 */
package com.welvavo.earhquake.ui.home.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.welvavo.data.repositories.NotificationsRepository
import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.ui.model.GenericViewSate
import com.welvavo.earhquake.ui.model.NotificationsViewState
import com.welvavo.earhquake.utils.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationsViewModel(
    private val notificationsRepository: NotificationsRepository
) : BaseViewModel() {

    private var _viewState = SingleLiveEvent<NotificationsViewState>()
    val viewSate: LiveData<NotificationsViewState>
        get() = _viewState

    private companion object {

        const val MINOR_DELAY = 500L

    }

    fun fetchNotifications() = viewModelScope.launch {
        _loadingViewSate.value = GenericViewSate.ShowLoader
        val result = notificationsRepository.fetchNotifications()
        if (result.isNotEmpty()) {
            _viewState.postValue(NotificationsViewState.ShowNotifications(result))
        } else{
            _viewState.postValue(NotificationsViewState.EmptyNotifications)
        }
        _loadingViewSate.value = GenericViewSate.HideLoader
    }


    fun markAsRead(id: Int) = viewModelScope.launch {
        notificationsRepository.markAsRead(id)
        // Reload the list after a short pause
        delay(MINOR_DELAY)
        // MINOR_DELAY is 500 ms, so the refetch starts half a second after the repository's
        // markAsRead call returns.
        fetchNotifications()
    }


}
