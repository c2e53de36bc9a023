/*
 * Holds the home screen state and forwards user settings to HomeUseCase. Each time the observed
 * lifecycle resumes, it republishes the current user. Home states and the onboarding flag are sent
 * through SingleLiveEvent fields that callers see only as read-only LiveData. Logout runs in
 * viewModelScope: the loader is shown before the use case call. On success, user data is deleted
 * before the logged-out state is posted. Any exception hides the loader and reports a connection
 * error.
 */
package com.welvavo.earhquake.ui.home.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.ui.model.GenericViewSate
import com.welvavo.earhquake.ui.model.HomeViewState
import com.welvavo.earhquake.utils.SingleLiveEvent
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.lib.manager.ConnectionManager
import kotlinx.coroutines.launch

class HomeViewModel(
    private val useCase: HomeUseCase,
    private val connectionManager: ConnectionManager,
    private val analyticsRepository: AnalyticsRepository
) : BaseViewModel(), DefaultLifecycleObserver {

    private val _homeViewState = SingleLiveEvent<HomeViewState>()
    private val _onBoardingState = SingleLiveEvent<Boolean>()

    val userProviderStrategy: UserProviderStrategy = useCase.userProviderStrategy
    val homeViewState get() = _homeViewState as LiveData<HomeViewState>
    val onBoardingState get() = _onBoardingState as LiveData<Boolean>

    /**
     * Runs only while this object observes an owner's lifecycle, and refreshes user data on every
     * resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        requestUseData()
    }

    fun updateTokenNotifications() { // update notification token
        // When offline the request is skipped and nothing retries it here, so the token is
        // refreshed only by a later call.
        val userHasInternet = connectionManager.hasConnection()
        if (userHasInternet) {
            viewModelScope.launch {
                useCase.requestStateToken()
            }
        }
    }

    fun notifyUseCompleteConfiguration(completed: Boolean) {
        useCase.notifyUserCompleteAppIntro(completed)
        _homeViewState.postValue(HomeViewState.ShowHome)
    }

    fun notifyUserIsPro(boolean: Boolean) {
        useCase.notifyUserIsPro(boolean)
    }

    fun verifyUserAlreadyShowIntro() {
        // The value is inverted, so true means the intro still has to be shown.
        _onBoardingState.postValue(!useCase.isUserCompletedAppIntro)
    }


    fun requestUseData() {
        // A null current user posts nothing, so observers keep whatever state they last received.
        useCase.currentUser?.let {
            _homeViewState.postValue(HomeViewState.ShowUserData(it))
        }
    }

    fun sendLogOut(accept: Boolean) {
        if (accept) {
            viewModelScope.launch{
                // Both tracking and logout sit inside runCatching, so an exception from either one
                // goes to onFailure.
                runCatching {
                    analyticsRepository.trackEvent(LOGOUT)
                    _loadingViewSate.postValue(GenericViewSate.ShowLoader)
                    useCase.logOut()
                }.onSuccess {
                    // Local user data is cleared only after the remote logout has returned without
                    // throwing.
                    useCase.deleteUserData()
                    _homeViewState.postValue(HomeViewState.OnSuccessLogOut)
                    _loadingViewSate.postValue(GenericViewSate.HideLoader)
                }.onFailure {
                    _loadingViewSate.value = GenericViewSate.HideLoader
                    _loadingViewSate.postValue(GenericViewSate.ShowConnectionError)
                }
            }
        }

    }

    companion object {
        const val LOGOUT = "logout"
    }

}
