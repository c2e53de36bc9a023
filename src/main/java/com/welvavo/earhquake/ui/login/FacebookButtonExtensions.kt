/*
 * Configures a Facebook LoginButton for a login screen. On a successful login it queries the Graph
 * API for id, name and email and hands them to the presenter's signInFromProvider. SDK errors and
 * a missing profile surface as connection errors.
 */
package com.welvavo.earhquake.ui.login

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton

fun LoginButton.applyDefaultConfig(
    view: BaseLoginContract.View,
    callBackWrapper: CallbackManager?,
    presenter: BaseLoginPresenter
) {
    setPermissions("public_profile", "email")
    loginBehavior = LoginBehavior.NATIVE_ONLY
    // Throws ClassCastException unless the view is a Fragment. This lets the SDK start login from
    // that fragment so results return through its onActivityResult.
    setFragment(view as Fragment)
    // Throws if the manager is still null, so call this only after BaseLoginFragment.onCreate has
    // created it.
    registerCallback(callBackWrapper!!, object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            val request = GraphRequest.newMeRequest(result.accessToken) { json, _ ->
                if (json == null) {
                    // A null profile from the me request counts as a connection failure, and no
                    // sign-in is attempted.
                    view.onConnectionError()
                    return@newMeRequest
                }
                // optString does not throw when a field is absent, so a missing field still
                // reaches the presenter instead of aborting the sign-in.
                val name = json.optString("name")
                val email = json.optString("email")
                val id = json.optString("id")
                presenter.signInFromProvider(
                    userName = name,
                    email = email,
                    fbId = id,
                    hId = null
                )
            }
            val parameters = Bundle()
            parameters.putString("fields", "id,name,email")

            request.parameters = parameters
            request.executeAsync()
        }

        // Cancelling leaves the screen as it is, with no message.
        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
            view.onConnectionError()
        }
    })
}
