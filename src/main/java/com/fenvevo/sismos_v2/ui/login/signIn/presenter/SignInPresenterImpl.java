/*
 * Runs the sign-in screen. It checks the email and password and then logs in through the
 * interactor's API controller, with the password encrypted by DefaultCryp; it can also register a
 * Facebook user. On success it saves the resulting user locally. The two validator streams only
 * mark each field as non-empty, and combineObservers joins them to enable the sign-in button. Both
 * setters must be called before combineObservers, because the fields start null. register must run
 * before any other method, since it sets the view and creates the interactor.
 */
package com.fenvevo.sismos_v2.ui.login.signIn.presenter;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.GeneralResponse;
import com.fenvevo.sismos_v2.io.api.models.RegistrarWS;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;
import com.fenvevo.sismos_v2.ui.login.signIn.interactor.SignInInteractor;
import com.fenvevo.sismos_v2.utils.DefaultCryp;
import com.fenvevo.sismos_v2.utils.Utils;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInPresenterImpl extends BasePresenterImpl implements SignInPresenter {

    private SignInView view;
    private SignInInteractor interactor;

    /**
     * El usuario es diferente de vacio
     */
    private Observable<Boolean> userValid;

    /**
     * El password es diferente de vacio
     */
    private Observable<Boolean> passwordValid;


    @Override
    public void combineObservers() {
        // combineLatest waits until each stream has emitted once and then recomputes on any
        // change; for example, user "a" with an empty password gives false.
        Observable.combineLatest(userValid, passwordValid, (validUser, validPassword) -> {
            return validUser && validPassword;
        }).subscribe(valid -> view.notifyActiveSignInButton(valid));
    }

    @Override
    public void register(BaseView view) {
        super.register(view);
        this.view = (SignInView)view;
        interactor = new SignInInteractor();
    }

    @Override
    public void registrarFromFacebook(String name, String email, String fbId) {
        RegistrarWS usuario = new RegistrarWS();
        usuario.setNombre(name);
        usuario.setEmail(email);
        usuario.setFbId(fbId);
        // Facebook users are registered with notificado set to 1 and no password, so the later
        // local save writes no password hash.
        usuario.setNotificado(1);

        view.showProgressDialog();

        Call<GeneralResponse> idusuarioCall = interactor.getController()
                .registrar(usuario);

        idusuarioCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (view != null) {
                    view.hideProgressDialog();
                    if (response != null) {
                        if (response.body() != null) {
                            GeneralResponse body = response.body();
                            if (body.getStatus().equals("ok")) {
                                // The web id assigned by the server is copied onto the local
                                // object before saving, so the stored row carries it.
                                usuario.setWebId(body.getData().getWebId());
                                interactor.guardarEnBD(usuario);
                                // The Facebook id, not a server message, is passed back to the
                                // view.
                                view.onSucessLoginFB(fbId);
                            } else {
                                view.showAlertError(body.getMesage());
                            }

                        } else {
                            view.showAlertError(R.string.error_general);
                        }
                    } else {
                        view.showAlertError(R.string.error_general);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                showToast(t, view);
            }
        });
    }


    @Override
    public void setObservableValidatorPassword(InitialValueObservable<CharSequence> password) {
        passwordValid = password.map(charSequence -> {
            return !TextUtils.isEmpty(charSequence);
        });
    }

    @Override
    public void setObservableValidatorUser(InitialValueObservable<CharSequence> password) {
        userValid = password.map(charSequence -> {
            return !TextUtils.isEmpty(charSequence);
        });
    }

    @Override
    public void validarCredenciales(String eamil, String password) {
        // Checks run in order: empty email, email format, then empty password, and only the first
        // failure is reported. For example, "abc" with an empty password reports only the email
        // format.
        if (!eamil.isEmpty()) {
            if (!Utils.isValidEmail(eamil)) {
                view.onErrorEmail(R.string.email_invalido);
            } else if (password.isEmpty()) {
                view.onErrorPassword(R.string.password_invalido);
            } else {
                view.showProgressDialog();

                try {
                    RegistrarWS user = new RegistrarWS();
                    user.setEmail(eamil);
                    // Only the encrypted form goes to the server. Any exception from the
                    // encryption or from setting up the call lands in the catch below.
                    user.setPassword(DefaultCryp.getInstance().encrypt(password));
                    interactor.getController().doLoginSecure(user)
                            .enqueue(new Callback<GeneralResponse>() {

                                @Override
                                public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                                    view.hideProgressDialog();
                                    if (response != null && response.body() != null) {
                                        GeneralResponse generalResponse = response.body();

                                        if (generalResponse.getStatus().equals("ok")) {
                                            // The login reply's data is cast to RegistrarWS, so
                                            // any other data type throws here.
                                            RegistrarWS usuario = (RegistrarWS) generalResponse.getData();

                                            // The password typed by the user, not the encrypted
                                            // one, is set back, so guardarEnBD hashes the typed
                                            // text.
                                            usuario.setPassword(password);

                                            interactor.guardarEnBD(usuario);

                                            view.onSuccessInicio();

                                        } else {
                                            // Any status other than "ok" shows the server's
                                            // message as it is.
                                            String errorMsg = generalResponse.getMesage();
                                            view.showAlertError(errorMsg);
                                        }
                                    } else {
                                        // A null body, as Retrofit gives for non-2xx replies,
                                        // shows the generic error.
                                        view.showAlertError(R.string.error_general);
                                    }
                                }

                                @Override
                                public void onFailure(Call<GeneralResponse> call, Throwable t) {
                                    showToast(t, view);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An empty email reports the same invalid-email string as a badly formatted one.
            view.onErrorEmail(R.string.email_invalido);
        }
    }

    /**
     * Sign-in screen callbacks: field errors given as string resource ids, button enabling, and
     * separate success paths for Facebook login and email login.
     */
    public interface SignInView extends BaseViewServer {
        void notifyActiveSignInButton(Boolean allFieldsValid);

        void onErrorPassword(@StringRes int message);

        void onErrorEmail(@StringRes int message);

        void onSucessLoginFB(String message);

        void onSuccessInicio();
    }
}
