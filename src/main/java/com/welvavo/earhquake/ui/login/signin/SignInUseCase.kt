/*
 * Wraps the sign-in and sign-up endpoint calls so their work runs on the IO scheduler and results
 * arrive on the Android main thread, and reads or writes the disclaimer flag kept in the user
 * repository.
 */
package com.welvavo.earhquake.ui.login.signin

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.main.request.SignInRequest
import com.welvavo.main.request.SignUpRequest
import com.welvavo.main.response.SignInResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignInUseCase constructor(
    private val earthquakeEndpoints: EarthquakeEndpoints,
    private val userRepository: UserRepository
) : SignInContract.UseCase {

    override fun shouldShowDisclaimer(): Boolean {
        return userRepository.shouldShowDisclaimer
    }

    override fun updateShowDisclaimer(isShow: Boolean) {
        userRepository.shouldShowDisclaimer = isShow
    }

    /**
     * subscribeOn puts the endpoint's work on the IO pool, and observeOn delivers the response or
     * error on the main thread, where callers may update views.
     */
    override fun signIn(request: SignInRequest): Single<SignInResponse> {
        return earthquakeEndpoints.signIn(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This uses the same threading as signIn, and the sign-up reply is also typed as
     * SignInResponse.
     */
    override fun signUp(request: SignUpRequest): Single<SignInResponse> {
        return earthquakeEndpoints.signUp(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
