package com.welvavo.earhquake.ui.login.signin

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import com.welvavo.data.repositories.crypto.CryptRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.ui.login.BaseLoginContract
import com.welvavo.earhquake.ui.login.BaseLoginPresenter
import com.welvavo.earhquake.utils.Utils
import com.welvavo.main.request.SignInRequest
import com.jakewharton.rxbinding2.InitialValueObservable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

class SignInPresenter constructor(
	private val cryptRepository: CryptRepository,
	userRepository: UserRepository,
	private val storeFeatureConfig: StoreFeatureConfig,
	private val useCase: SignInContract.UseCase,
	override val strategy: UserProviderStrategy
) : BaseLoginPresenter(strategy, userRepository, useCase, storeFeatureConfig),
	SignInContract.Presenter {

	private lateinit var obsUser: Observable<Boolean>
	private lateinit var obsPassword: Observable<Boolean>

	override fun attachView(view: BaseLoginContract.View, lifecycle: Lifecycle?) {
		super<BaseLoginPresenter>.attachView(view, lifecycle)
	}

	/**
	 * Call the sign in with
	 * @param email: the email of user
	 * @param password: the password of user
	 * */
	override fun signIn(email: String, password: String) {
		when {
			// Email is checked before password, so only one error shows at a time. An empty email
			// is rejected before the format check runs.
			email.isEmpty() || !Utils.isValidEmail(email) -> view?.onErrorEmail()
			password.isEmpty() -> view?.onErrorPassword()
			else -> sendRequestSignIn(email, password)
		}
	}

	/**
	 * Show disclaimer dialog if saved flag wants it
	 * */
	override fun handleShowDisclaimerDialog() {
		if (useCase.shouldShowDisclaimer())
			view?.showDisclaimer()
	}

	/**
	 * Update should show disclaimer value - if isShow = false we won't show disclaimer again
	 * @param - show disclaimer
	 * */
	override fun updateShowDisclaimer(
		isShow: Boolean
	) {
		useCase.updateShowDisclaimer(isShow)
	}

	/**
	 * Send the request for the Sign in
	 * @param - email sent by user
	 * @param - password typed by user.
	 * */
	private fun sendRequestSignIn(
		email: String,
		password: String
	) {
		// The password goes through cryptRepository before it is put in the request.
		val request = SignInRequest(
			email,
			cryptRepository.cryptData(password),
			provider = storeFeatureConfig.platformId
		)
		useCase.signIn(request)
			.doOnSubscribe { view?.showProgressDialog() }
			.doFinally { view?.hideProgressDialog() }
			.subscribe({ response ->
				if (view != null)
					// A failed response is a rejection from the server and shows its message.
					// Network failures reach the error callback instead.
					if (response.success)
						onSuccessSignIn(response, email)
					else
						view?.onUserCredentialsIncorrect(response.message)
			}, {
				view?.onConnectionError()
			}).addTo(compositeDisposable)
	}

	override fun signInWithHuawei() {
		strategy.signInWithHuaweiId()
	}

	/**
	 * Set observable validator of password
	 * @param - observable to valid password observable
	 * */
	override fun setObservableValidatorPassword(
		obs: InitialValueObservable<CharSequence>
	) {
		obsPassword = obs.map {
			// Whitespace-only text counts as filled.
			!TextUtils.isEmpty(it)
		}
	}

	/**
	 * Set observable validator of user
	 * @param - observable to valid user observable
	 * */
	override fun setObservableValidatorUser(
		obs: InitialValueObservable<CharSequence>
	) {
		obsUser = obs.map {
			!TextUtils.isEmpty(it)
		}
	}

	/**
	 * Get the result from the user and password observable and apply the combine latest
	 * to valid the active button.
	 * */
	override fun combineObservers() {
		// Both validators must be set first, or the lateinit fields throw. combineLatest emits
		// only after each source has emitted once, and the initial-value observables emit the
		// current text at once, so the button state is set right away.
		Observables.combineLatest(obsUser, obsPassword) { user, password ->
			user && password
		}.subscribe {
			view?.notifyActiveSignInButton(it)
		}.addTo(compositeDisposable)
	}

}
