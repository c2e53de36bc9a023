/*
 * Shows the splash screen and routes the user onward, leaving every decision to the injected
 * presenter. onCreate attaches the view and hands over the intent action. The presenter answers by
 * calling back showSplashAd or initTimer, and either path ends in verifyUserAlreadyLogIn. That
 * step calls back notifyUserAlreadyLogIn or notifyUserNotLogin, which open the home or login
 * screen and finish this one. hasPaused links onStop to onStart so the update check runs only
 * after a return.
 */
package com.welvavo.earhquake.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.welvavo.earhquake.R
import com.welvavo.earhquake.ads.SplashAdView
import com.welvavo.earhquake.ui.base.BaseActivity
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.earhquake.ui.login.LoginActivity
import com.welvavo.earhquake.ui.model.NavigationTypeView
import com.welvavo.earhquake.ui.splash.contract.SplashContract
import com.welvavo.earhquake.ui.splash.dialog.UpdateStoreDialog
import com.welvavo.earhquake.utils.navigatePassArguments
import com.welvavo.earhquake.utils.Utils
import com.welvavo.sosmex.lib.extensions.withDelay
import com.welvavo.sosmex.lib.extensions.visible

import org.koin.android.ext.android.inject

class SplashScreenActivity : BaseActivity(), SplashContract.View {

    val presenter: SplashContract.Presenter by inject()

    companion object {
        private const val DELAY_SPLASH_ACTIVITY = 1500L
        private const val EXTRA_NAVIGATION_VIEW = "navigation_view"

        // Builds the intent that reopens this screen. The action set here is the value
        // handleIntentAction later compares, and the navigation type travels as an extra under
        // EXTRA_NAVIGATION_VIEW.
        fun getIntent(context: Context, navigationTypeView: NavigationTypeView, action: String): Intent {
            return Intent(context, SplashScreenActivity::class.java).apply {
                this.action = action
                this.putExtra(EXTRA_NAVIGATION_VIEW, navigationTypeView)
            }
        }
    }

    /**
     * Set in onStop and cleared in onStart, so the first start after onCreate skips the update
     * check and only a later return runs it.
     */
    private var hasPaused = false

    // region override BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        setContentView(R.layout.activity_splash_screen)

        // Attached before the action is handed over, because the presenter answers through this
        // view.
        presenter.attachView(this, lifecycle)

        val action = intent.action
        // A missing action becomes an empty string, which matches no listed action and so takes
        // the timer path.
        presenter.handleIntentAction(action.orEmpty())

        val tvBetaVersion = findViewById<View>(R.id.tvBetaVersion)
        tvBetaVersion.visible()
    }

    override fun onStop() {
        val splashAdView = findViewById<SplashAdView>(R.id.splashAdView)
        // Pending timeout messages on the ad view are dropped while the screen is stopped. On
        // return, onStart restarts the flow through the update check instead.
        splashAdView.timeoutHandler.removeMessages(1001)
        hasPaused = true
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        if (!hasPaused) return
        hasPaused = false
        // Coming back repeats the update check, once started (the fragment manager takes the
        // dialog only then); when no update is forced, the timer and navigation start again.
        presenter.checkAppNeedsUpdate()
    }
    //endregion

    // region override SplashContract.View

    override fun initView() {
    }

    override fun showSplashAd() {
        val splashAdView = findViewById<SplashAdView>(R.id.splashAdView)
        splashAdView?.let { adView ->
            adView.loadAd()
            // Whatever the ad's outcome, its result callback moves on to the login check, the same
            // step the timer takes.
            adView.onAdResult = {
                presenter.verifyUserAlreadyLogIn()
            }
        }
    }

    override fun hasWifi(): Boolean {
        return Utils.connectedWIFI(this)
    }

    override fun initTimer() {
        // DELAY_SPLASH_ACTIVITY is 1500 ms, so the login check and the navigation follow 1.5
        // seconds after the timer starts.
        withDelay(DELAY_SPLASH_ACTIVITY) {
            presenter.verifyUserAlreadyLogIn()
        }
    }

    override fun notifyAppNeedsUpdate(title: String, message: String) {
        val dialog = UpdateStoreDialog.newInstance(title, message)
        dialog?.apply {
            show(supportFragmentManager, UpdateStoreDialog.TAG)
            // Being non-cancelable, the dialog can't be dismissed by back or an outside touch, and
            // no timer is started on this path. If newInstance returns null, nothing is shown.
            isCancelable = false
        }
    }

    override fun notifyUserAlreadyLogIn() {
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not come back here.
        finish()
        navigatePassArguments(HomeActivity::class.java)
    }

    override fun notifyUserNotLogin() {
        finish()
        startActivity(Intent(this, LoginActivity::class.java))
    }
    //endregion
}
