/*
 * Contract for the home screen's user operations: session token, pro flag, app-intro state, local
 * data deletion and logout.
 */
package com.welvavo.earhquake.ui.home.base

import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.main.User

interface HomeUseCase {

    val currentUser: User?

    val userProviderStrategy: UserProviderStrategy

    suspend fun requestStateToken()

    fun notifyUserIsPro(isPro: Boolean)

    fun deleteUserData()

    suspend fun logOut()

    var isUserCompletedAppIntro: Boolean

    fun notifyUserCompleteAppIntro(result: Boolean)
}
