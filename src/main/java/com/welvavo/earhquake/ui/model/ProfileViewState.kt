/*
 * Profile screen states: user data to show, an edit rejected or accepted, and account deletion
 * outcomes.
 */
package com.welvavo.earhquake.ui.model

import com.welvavo.main.User

sealed class ProfileViewState {

    /**
     * isPremium has no default, so every caller must pass it, while deviceName may be omitted.
     */
    data class ShowUserData(
        val user: User,
        val deviceName: String = "",
        val isPremium: Boolean
    ) : ProfileViewState()

    object InvalidProfileEdition : ProfileViewState()

    object SuccessProfileEdition : ProfileViewState()

    object LoginBeforeDelete: ProfileViewState()

    object AccountDeletedSuccessful: ProfileViewState()

}
