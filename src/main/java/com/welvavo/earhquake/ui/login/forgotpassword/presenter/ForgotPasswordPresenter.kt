/*
 * Checks the typed email on each text change to toggle the send button. It sends a forgot-password
 * request on an IO thread, shows a progress dialog, and reports success or failure back on the
 * main thread.
 */
package com.welvavo.earhquake.ui.login.forgotpassword.presenter

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.earhquake.base.BasePresenterImpl
import com.welvavo.earhquake.ui.login.forgotpassword.contract.ForgotPasswordContract
import com.welvavo.earhquake.utils.Utils
import com.welvavo.main.request.ForgotPasswordRequest
import com.jakewharton.rxbinding2.InitialValueObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class ForgotPasswordPresenter(private val earthquakeEndpoints: EarthquakeEndpoints) : BasePresenterImpl<ForgotPasswordContract.View>(), ForgotPasswordContract.Presenter {

	override fun requestGetPassword(email: String) {
		// Both subscriptions are added to compositeDisposable. Because of view?., callbacks are
		// skipped while no view is attached.
		earthquakeEndpoints
			.forgotPassword(ForgotPasswordRequest(email))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { view?.showProgressDialog() }
			.doFinally { view?.hideProgressDialog() }
			.subscribe({
				view?.notifySuccessForgotPassword()
			}, {
				view?.notifyFailedForgotPassword()
			}).addTo(compositeDisposable)
	}

	override fun setObservableValidatorUser(obs: InitialValueObservable<CharSequence>) {
		// The initial value arrives on subscribe, so the button state is set before any typing.
		obs
			.map { Utils.isValidEmail(it.toString()) }
			.subscribe { isValid ->
				view?.notifyActiveSendButton(isValid)
			}
			.addTo(compositeDisposable)
	}

}
