/*
 * Implements HomeUseCase by delegating each operation to the user repository, the earthquake
 * endpoints, the token manager or the user provider strategy.
 */
package com.welvavo.earhquake.ui.home.base

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.device.DeviceRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager
import com.welvavo.main.User
import com.welvavo.main.request.LogOutRequest

class HomeUseCaseImpl(
    private val userRepository: UserRepository,
    private val earthquakeEndpoints: EarthquakeEndpoints,
    private val tokenManager: TokenManager,
    private val deviceRepository: DeviceRepository,
    override val userProviderStrategy: UserProviderStrategy
) : HomeUseCase {

    /**
     * Read once at construction, with null treated as false; assigning it later does not write to
     * the repository, and notifyUserCompleteAppIntro does not update it.
     */
    override var isUserCompletedAppIntro: Boolean = userRepository.isAppIntroShow() ?: false

    override val currentUser: User?
        get() = userRepository.currentUser()

    override suspend fun logOut() {
        // A missing user or webId sends 0 as the id, alongside the device ID.
        earthquakeEndpoints.sendLogoutRequest(
            LogOutRequest(userRepository.currentUser()?.webId ?: 0, deviceRepository.getDeviceID())
        )
    }

    override fun notifyUserIsPro(isPro: Boolean) {
        userRepository.setPro(isPro)
    }

    override fun deleteUserData() {
        // Repository deletion is passed as a block, so the strategy's logout decides when it runs.
        userProviderStrategy.logout {
            userRepository.deleteData()
        }
    }

    override suspend fun requestStateToken() {
        tokenManager.requestToken()
    }

    override fun notifyUserCompleteAppIntro(result: Boolean) {
        userRepository.appIntroShow(result)
    }
}
