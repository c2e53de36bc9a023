/*
 * Drives provider-based login. A provider auth result or a Facebook profile ends up in
 * signInFromProvider, which builds a sign-up request and runs it through the use case. On success
 * it stores the returned user locally, then tells the view. Progress dialogs bracket both the
 * external auth flow and the sign-up call, and the subscription is collected in
 * compositeDisposable.
 */
package com.welvavo.earhquake.ui.login

import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.base.BasePresenterImpl
import com.welvavo.earhquake.dependencies.AuthResultOperation
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.ui.login.signin.SignInContract
import com.welvavo.main.User
import com.welvavo.main.request.SignUpRequest
import com.welvavo.main.response.SignInResponse

import io.reactivex.rxkotlin.addTo

open class BaseLoginPresenter(
    override val strategy: UserProviderStrategy,
    private val userRepository: UserRepository,
    private val useCase: SignInContract.UseCase,
    private val storeFeatureConfig: StoreFeatureConfig
) : BasePresenterImpl<BaseLoginContract.View>(), BaseLoginContract.Presenter {

    override fun handleOnCreate() {
        // When the store config disables that provider, the view is told to hide its button;
        // nothing happens when it is enabled.
        if (!storeFeatureConfig.enabledHuaweiSignIn) view?.hideHuaweiSignIn()
    }

    override fun handleAuthResult(authResultOperation: AuthResultOperation) {
        // Loading shows the progress dialog and every other outcome hides it, so a dialog opened
        // for OnLoadingSignIn is closed. Errors and cancellation show no message.
        when (authResultOperation) {
            is AuthResultOperation.OnLoadingSignIn -> {
                view?.showProgressDialog()
            }
            is AuthResultOperation.OnCancelSignIn -> {
                view?.hideProgressDialog()
            }
            is AuthResultOperation.OnErrorSignIn -> {
                view?.hideProgressDialog()
            }
            is AuthResultOperation.OnSuccessSignIn -> {
                view?.hideProgressDialog()
                // Only the success case goes on to the backend, with fbId null and huaweiId passed
                // as hId.
                signInFromProvider(authResultOperation.userName, authResultOperation.email,
                    null, authResultOperation.huaweiId)
            }
        }
    }

    override fun signInWithHuawei() {
        strategy.signInWithHuaweiId()
    }

    override fun signInFromProvider(userName: String, email: String, fbId: String?, hId: String?) {
        val platformId = storeFeatureConfig.platformId
        // Sign-in is performed as a sign-up carrying the provider identity. provider comes from
        // storeFeatureConfig.platformId and notificado is always 1.
        val request = SignUpRequest(
            email = email,
            nombre = userName,
            notificado = 1,
            fbId = fbId,
            provider = platformId,
            hId = hId
        )

        useCase
            .signUp(request)
            .doOnSubscribe {
                view?.showProgressDialog()
            }
            .doFinally {
                view?.hideProgressDialog()
            }
            .subscribe({ result ->
                if (view != null) {
                    if (result.success)
                        onSuccessSignIn(result, email, fbId = fbId)
                    else
                        view?.onUserCredentialsIncorrect(result.message)

                }
            }, {
                // Any error from the stream, not only a network failure, is reported as a
                // connection error.
                view?.onConnectionError()
            })
            .addTo(compositeDisposable)
    }

    protected fun onSuccessSignIn(result: SignInResponse, email: String, fbId: String? = null) {
        val name = result.userName
        val user = result.userId
        // The backend's userName and userId become the stored user's name and webId. They are
        // paired with the email the provider gave and with fbId, which stays null for hId
        // sign-ins; hId itself is not stored.
        userRepository.add(User(name = name, webId = user, email = email,
            fbId = fbId))
        view?.onSuccessSignIn()
    }
}
