/*
 * Holds the edit-profile state: on lifecycle onCreate it posts the stored user and premium flag,
 * and saveProfile validates and stores a new name. Results go out through postValue as
 * ProfileViewState, with the loader shown and hidden around the save.
 */
package com.welvavo.earhquake.ui.home.editProfile

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.ui.model.GenericViewSate
import com.welvavo.earhquake.ui.model.ProfileViewState
import com.welvavo.sosmex.lib.handler.UserValidator
import kotlinx.coroutines.launch

class EditProfileViewModel(
    private val userRepository: UserRepository,
    private val userProviderStrategy: UserProviderStrategy,
    private val userValidator: UserValidator
) : BaseViewModel(), DefaultLifecycleObserver {
    private val _viewState = MutableLiveData<ProfileViewState>()
    val viewState: LiveData<ProfileViewState>
        get() = _viewState

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Triggered when the fragment registers this object as a lifecycle observer.
        fetchUserInformation()
    }

    fun saveProfile(name: String) = viewModelScope.launch {
        // A true result means the name is rejected, so nothing is saved and no loader is shown.
        if (userValidator.requiresEdition(name)) {
            _viewState.postValue(ProfileViewState.InvalidProfileEdition)
        } else {
            _loadingViewSate.postValue(GenericViewSate.ShowLoader)
            // With no stored user, the loader still hides and success is posted without anything
            // written.
            val localUser = userRepository.currentUser()
            localUser?.let {
                it.name = name
                // The provider gets the new name before the local copy is written.
                userProviderStrategy.updateProfileName(name)
                userRepository.update(it)
            }
            _loadingViewSate.postValue(GenericViewSate.HideLoader)
            _viewState.postValue(ProfileViewState.SuccessProfileEdition)
        }
    }

    private fun fetchUserInformation() {
        // No stored user means nothing is posted and the form stays empty.
        userRepository.currentUser()?.let { user ->
            _viewState.postValue(
                ProfileViewState.ShowUserData(
                    user = user,
                    isPremium = userRepository.isPro()
                )
            )
        }
    }
}
