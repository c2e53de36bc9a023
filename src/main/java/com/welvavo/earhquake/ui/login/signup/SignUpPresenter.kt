/*
 * Validates a sign-up form, submits the sign-up request and keeps the sign-up button's enabled
 * state in step with the fields. signUp checks the fields in a fixed order and reports only the
 * first failure to the view. When every check passes, sendRequest encrypts the password, calls the
 * endpoint on an IO thread and handles the reply on the main thread, saving a local User on
 * success. The view must call the four setObservableValidator setters before combineObservers,
 * which merges their live checks. Subscriptions are added to the inherited compositeDisposable.
 */
package com.welvavo.earhquake.ui.login.signup

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.crypto.CryptRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.ui.login.BaseLoginPresenter
import com.welvavo.earhquake.ui.login.signin.SignInContract
import com.welvavo.earhquake.utils.Utils
import com.welvavo.main.User
import com.welvavo.main.request.SignUpRequest
import com.jakewharton.rxbinding2.InitialValueObservable
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class SignUpPresenter(override val strategy: UserProviderStrategy,
                      private val earthquakeEndpoints: EarthquakeEndpoints,
                      private val cryptRepository: CryptRepository,
                      private val userRepository: UserRepository,
                      useCase: SignInContract.UseCase,
                      storeFeatureConfig: StoreFeatureConfig)
    : BaseLoginPresenter
    (strategy, userRepository, useCase, storeFeatureConfig), SignUpContract.Presenter {

    // Each emits whether its field currently passes its live check, and stays uninitialised until
    // its setter runs.
    private lateinit var obsEmail: Observable<Boolean>
    private lateinit var obsPassword: Observable<Boolean>
    private lateinit var obsPasswordConfirm: Observable<Boolean>
    private lateinit var obsUser: Observable<Boolean>

    companion object {
        // Applies only to the user name and password, so "abcd" (4 characters) is rejected and
        // "abcde" is accepted.
        private const val MIN_LENGTH_FIELDS = 5
    }

    override fun signUp(userName: String, email: String,
                        password: String, passwordConfirm: String, acceptPrivacy: Boolean) {
        // The when stops at its first true branch, so each call reports a single error in the
        // order name, email, password, confirmation, privacy; an empty email plus an empty
        // password reports only the email.
        when {
            userName.isEmpty() -> view?.onUserNameInvalid(R.string.message_error_user_invalid)
            userName.length < MIN_LENGTH_FIELDS -> view?.onUserNameInvalid(R.string.error_sign_up_user_length)
            email.isEmpty() -> view?.onEmailInvalid(R.string.message_error_email_invalid)
            // A badly formatted email goes to showError rather than onEmailInvalid.
            !Utils.isValidEmail(email) -> view?.showError(R.string.message_error_email_invalid)
            password.isEmpty() -> view?.onPasswordInvalid(R.string.message_error_password_invalid)
            password.length < MIN_LENGTH_FIELDS -> view?.onPasswordInvalid(R.string.error_sign_up_password_length)
            passwordConfirm.isEmpty() -> view?.onConfirmationInvalid(R.string.message_error_passwrod_confirmation)
            // This is reached only when both passwords are non-empty and the password has at least
            // five characters.
            password != passwordConfirm -> view?.showError(R.string.message_error_password_not_equal)
            !acceptPrivacy -> view?.showError(R.string.error_accept_privacy)
            else -> sendRequest(userName, email, password, true)
        }
    }

    private fun sendRequest(userName: String, email: String,
                            password: String, acceptPrivacy: Boolean) {
        // The request carries only the value returned by cryptData, not the plain password.
        val cryptData = cryptRepository.cryptData(password)
        val signUpRequest = SignUpRequest(email, cryptData, userName, if (acceptPrivacy) 1 else 0)

        // doOnSubscribe shows the progress dialog, and doFinally hides it after success, error or
        // disposal.
        earthquakeEndpoints.signUp(signUpRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgressDialog() }
                .doFinally { view?.hideProgressDialog() }
                .subscribe({response ->
                    if (response.success){
                        // The stored user's webId is the userId returned by the server.
                        userRepository.add(User(name = userName,
                                webId = response.userId, email = email))
                        view?.onSuccessSignUp()
                    }else{
                        // A reply with success false shows the message supplied by the service.
                        view?.showErrorFromService(response.message)
                    }
                },{
                    // On a failed call, the throwable's message is shown, and it may be null.
                    view?.showErrorFromService(it.message)
                }).addTo(compositeDisposable)
    }

    override fun setObservableValidatorPasswordConfirm(obs: InitialValueObservable<CharSequence>) {
        // The live checks only test that the field is non-empty, while length and equality are
        // checked in signUp.
        obsPasswordConfirm = obs.map{ !TextUtils.isEmpty(it)}
    }

    override fun setObservableValidatorPassword(obs: InitialValueObservable<CharSequence>) {
        obsPassword = obs.map{ !TextUtils.isEmpty(it)}
    }

    override fun setObservableValidatorUser(obs: InitialValueObservable<CharSequence>) {
        obsUser = obs.map{ !TextUtils.isEmpty(it)}
    }

    override fun setObservableValidatorEmail(obs: InitialValueObservable<CharSequence>) {
        // The email uses the same format check as signUp.
        obsEmail = obs.map{Utils.isValidEmail(it.toString())}
    }

    /**
     * All setObservableValidator* calls must come first, or the lateinit fields throw.
     */
    override fun combineObservers() {
        // combineLatest emits only after all four sources have emitted once;
        // InitialValueObservable emits the current text on subscription, so the button state is
        // set straight away. For example, if every field is filled except an empty confirmation,
        // the button is notified with false.
        Observables.combineLatest(obsUser , obsPassword, obsPasswordConfirm, obsEmail){ user, password, passwordConfirm, mail ->
            user && password && passwordConfirm && mail
        }.subscribe({
            view?.notifyActiveSignUpButton(it)
        }).addTo(compositeDisposable)
    }
}
