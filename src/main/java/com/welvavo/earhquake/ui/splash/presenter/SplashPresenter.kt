/*
 * Decides what the splash screen does next from the user repository, the remote app config and the
 * store feature flags. Each decision reaches the view through onView, so the presenter neither
 * shows UI nor navigates itself. The ad or timer path chosen at start, and the update check when
 * no update is forced, both lead to verifyUserAlreadyLogIn.
 */
package com.welvavo.earhquake.ui.splash.presenter

import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.base.BasePresenterImpl
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.config.AppConfigRepository
import com.welvavo.earhquake.ui.splash.contract.SplashContract

class SplashPresenter(
        private val userRepository: UserRepository,
        private val appConfigRepository: AppConfigRepository,
        private val featureConfig: StoreFeatureConfig
) : BasePresenterImpl<SplashContract.View>(), SplashContract.Presenter {

    private val listOfActions = listOf("NAVEGAR_ALARMA_DETALLE", "NAVEGAR_SISMO", "NAVEGAR_NOTIFICACION")

    override fun handleIntentAction(action: String) {
        onView {
            // An ad is shown only when the action is listed and ads are enabled. For example, an
            // empty action, or a listed one with ads off, starts the timer instead.
            if (action in listOfActions && featureConfig.adsEnable) {
                showSplashAd()
            } else {
                initTimer()
            }
        }
    }

    override fun checkAppNeedsUpdate() {
        if (verifyAppNeedsUpdate()) {
            onView {
                notifyAppNeedsUpdate(
                        appConfigRepository.getTitleUpdate(),
                        appConfigRepository.getMessageUpdate()
                )
            }
        } else {
            onView {
                initTimer()
            }
        }
    }

    override fun verifyAppNeedsUpdate(): Boolean {
        // Read once into a local so the null check and the hasWifi call use the same reference.
        val viewRef = view
        // The checks short-circuit in order: with forced updates off, no view or no Wi-Fi, the
        // remote version code is never read.
        val needForceUpdate = featureConfig.forceUpdates
        // 316 is this build's version code: an update is forced when the store's is newer
        return needForceUpdate && viewRef != null && viewRef.hasWifi() && 316L < appConfigRepository.getLastVersionCodeRemote()
    }

    override fun verifyUserAlreadyLogIn() {
        // A true result from exists opens the home screen; false opens the login screen.
        if (userRepository.exists()) {
            onView {
                notifyUserAlreadyLogIn()
            }
        } else {
            onView {
                notifyUserNotLogin()
            }
        }
    }
}
