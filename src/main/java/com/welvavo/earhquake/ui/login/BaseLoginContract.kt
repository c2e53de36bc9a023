/*
 * Defines the login screen's presenter and view pair. The presenter starts provider sign-ins and
 * turns their results into view calls. The view exposes callbacks for validation errors, sign-in
 * and sign-up outcomes, progress dialogs and UI toggles.
 */
package com.welvavo.earhquake.ui.login

import androidx.annotation.StringRes

import com.welvavo.earhquake.base.BasePresenter
import com.welvavo.earhquake.base.BaseView
import com.welvavo.earhquake.dependencies.AuthResultOperation
import com.welvavo.earhquake.dependencies.UserProviderStrategy

interface BaseLoginContract {

    interface Presenter : BasePresenter<View> {
        val strategy: UserProviderStrategy
        fun handleOnCreate()
        fun signInWithHuawei()
        fun handleAuthResult(authResultOperation: AuthResultOperation)
        /**
         * fbId and hId default to null, so a caller passes only the id of the provider it signed
         * in with. The auth-result path passes hId and the Facebook button passes fbId.
         */
        fun signInFromProvider(userName: String, email: String, fbId: String? = null, hId: String? = null)
    }

    interface View : BaseView {
        /**
         * Every callback has an empty default body, so an implementing screen overrides only the
         * ones it reacts to and the rest do nothing.
         */
        fun onConfirmationInvalid(@StringRes message: Int) {}
        fun onSuccessSignIn() {}
        fun onErrorPassword() {}
        fun onErrorEmail() {}
        fun onEmailInvalid(@StringRes message: Int) {}
        fun onUserNameInvalid(@StringRes message: Int) {}
        fun onPasswordInvalid(@StringRes message: Int) {}
        fun showError(@StringRes message: Int) {}
        fun onUserCredentialsIncorrect(message: String?) {}
        fun notifyActiveSignInButton(allFieldsValid: Boolean?) {}
        fun notifyActiveSignUpButton(allFieldsValid: Boolean?) {}
        fun showErrorFromService(message: String?) {}
        fun onSuccessSignUp() {}
        fun onConnectionError() {}
        fun hideHuaweiSignIn() {}
        fun showDisclaimer() {}
        fun showSuccessAlert(@StringRes message: Int) {}
    }
}
