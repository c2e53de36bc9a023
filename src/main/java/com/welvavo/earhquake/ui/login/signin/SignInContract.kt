/*
 * Declares the sign-in contract: a UseCase whose Rx Single calls sign a user in or up and which
 * reads and stores the disclaimer flag, and a Presenter that adds form validation and disclaimer
 * handling to the base login presenter.
 */
package com.welvavo.earhquake.ui.login.signin

import androidx.lifecycle.Lifecycle

import com.welvavo.earhquake.ui.login.BaseLoginContract
import com.welvavo.main.request.SignInRequest
import com.welvavo.main.request.SignUpRequest
import com.welvavo.main.response.SignInResponse
import com.jakewharton.rxbinding2.InitialValueObservable

import io.reactivex.Single

interface SignInContract {

    interface UseCase {
        fun signIn(request: SignInRequest): Single<SignInResponse>
        fun signUp(request: SignUpRequest): Single<SignInResponse>
        fun shouldShowDisclaimer(): Boolean
        fun updateShowDisclaimer(isShow: Boolean)
    }

    interface Presenter : BaseLoginContract.Presenter {
        fun signIn(email: String, password: String)
        /**
         * The view passes in text-change streams for password and user, and combineObservers runs
         * after both are set.
         */
        fun setObservableValidatorPassword(obs: InitialValueObservable<CharSequence>)
        fun setObservableValidatorUser(obs: InitialValueObservable<CharSequence>)
        fun combineObservers()
        fun updateShowDisclaimer(isShow: Boolean)
        fun handleShowDisclaimerDialog()

        /**
         * Only calls the base default, so it adds no behaviour.
         */
        override fun attachView(view: BaseLoginContract.View, lifecycle: Lifecycle?) {
            super.attachView(view, lifecycle)
        }
    }
}
