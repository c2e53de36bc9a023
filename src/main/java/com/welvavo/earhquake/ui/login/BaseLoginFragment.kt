/*
 * Shared base for login screens. It owns the Facebook callback manager and forwards activity
 * results to it. On every resume it revokes any current Facebook session, so the screen starts
 * logged out of Facebook. A successful sign-in logs an analytics event, opens HomeActivity and
 * finishes the hosting activity.
 */
package com.welvavo.earhquake.ui.login

import android.content.Intent
import android.os.Bundle

import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.base.BaseFragment
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager

import org.koin.android.ext.android.inject

abstract class BaseLoginFragment : BaseFragment(), BaseLoginContract.View {

    /**
     * Stays null until onCreate, and the Facebook button extension dereferences it with !!, so
     * buttons must be configured after onCreate has run.
     */
    protected var callBackWrapper: CallbackManager? = null

    protected val analyticsRepository: AnalyticsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        callBackWrapper = CallbackManager.Factory.create()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display, so returning to the screen clears a
        // Facebook token left from an earlier attempt.
        logoutFromFacebook()
    }

    override fun onSuccessSignIn() {
        analyticsRepository.trackEvent(LOGIN_EVENT)
        startActivity(Intent(requireContext(), HomeActivity::class.java))
        // Finishing the activity keeps the login screen off the back stack behind HomeActivity.
        activity?.finish()
    }

    override fun onConnectionError() = snackBarBuilder.showError(getString(R.string.error_generic_connection))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the Facebook login activity result to the callback manager, which dispatches it to
        // the callback registered on the login button.
        callBackWrapper?.onActivityResult(requestCode, resultCode, data)
    }

    // Revokes the app's Facebook permissions, then logs out locally.
    private fun logoutFromFacebook() {
        // Returns early when there is no token, so no progress dialog appears when nobody is
        // logged in.
        AccessToken.getCurrentAccessToken() ?: return

        showProgressDialog()
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/me/permissions/",
            null,
            HttpMethod.DELETE,
            GraphRequest.Callback {
                // The local logout and hiding the dialog happen only once the DELETE request calls
                // back, whether it succeeded or failed.
                LoginManager.getInstance().logOut()
                hideProgressDialog()
            }
        ).executeAsync()
    }

    companion object {
        const val LOGIN_EVENT = "login"
        const val SIGNUP_EVENT = "sign_up"
    }
}
