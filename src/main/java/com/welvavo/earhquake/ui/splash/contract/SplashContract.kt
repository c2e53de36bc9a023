/*
 * Defines the two-way contract between the splash screen and its presenter. The presenter decides
 * updates, ads, timing and login state, and reports each outcome through the view's callbacks.
 */
package com.welvavo.earhquake.ui.splash.contract

import com.welvavo.earhquake.base.BasePresenter
import com.welvavo.earhquake.base.BaseView

interface SplashContract {
    interface Presenter : BasePresenter<View> {
        fun verifyUserAlreadyLogIn()
        fun checkAppNeedsUpdate()
        fun verifyAppNeedsUpdate(): Boolean
        fun handleIntentAction(action: String)
    }

    interface View : BaseView {
        fun hasWifi(): Boolean
        fun notifyUserAlreadyLogIn()
        fun notifyUserNotLogin()
        fun notifyAppNeedsUpdate(title: String, message: String)
        fun initTimer()
        fun showSplashAd()
    }
}
