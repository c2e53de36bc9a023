/*
 * Defines the two sides of the forgot-password screen. The view reports send-button state and
 * request results; the presenter takes the email text stream and sends the request.
 */
package com.welvavo.earhquake.ui.login.forgotpassword.contract

import com.welvavo.earhquake.base.BasePresenter
import com.welvavo.earhquake.base.BaseView
import com.jakewharton.rxbinding2.InitialValueObservable

interface ForgotPasswordContract {

	interface View : BaseView {
		fun notifyActiveSendButton(allFieldsValid: Boolean)
		fun notifySuccessForgotPassword()
		fun notifyFailedForgotPassword()
	}

	interface Presenter: BasePresenter<View> {
		fun setObservableValidatorUser(obs: InitialValueObservable<CharSequence>)
		fun requestGetPassword(email: String)
	}

}
