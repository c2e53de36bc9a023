/*
 * Runs the sign-up screen. Four live validators enable the sign-up button while the fields are
 * filled in, and registrar checks everything again on submit before posting a new user through the
 * interactor's API controller. On an "ok" reply, the server's web id is copied onto the user, and
 * the interactor saves the user with a hash of its password. The view then gets a success alert
 * followed by onSuccessRegistro. register must run first, and all four setters must run before
 * combineObservers, since the streams start null.
 */
package com.fenvevo.sismos_v2.ui.login.signup.presenter;

import android.annotation.SuppressLint;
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
import com.fenvevo.sismos_v2.utils.Utils;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpPresenterImpl extends BasePresenterImpl implements SignUpPresenter {

    private RegistroView view;
    private SignInInteractor interactor;

    /**
     * El nombre es diferente de vacio
     */
    private Observable<Boolean> userValid;

    /**
     * El password es diferente de vacio
     */
    private Observable<Boolean> passwordValid;

    /**
     * La confirmacion del password es diferente de vacio
     */
    private Observable<Boolean> passwordConfirmValid;

    /**
     * Es un email valido
     */
    private Observable<Boolean> emailValid;

    @Override
    @SuppressLint("CheckResult")
    public void combineObservers() {

        // The button is enabled only when the name, password and confirmation are non-empty and
        // the email is well formed. The live check ignores lengths and whether the two passwords
        // match; registrar catches those on submit.
        Observable.combineLatest(userValid, passwordValid, passwordConfirmValid, emailValid, (validName, validPassword, validPasswordConfirm, validEmail) -> {
            return validName && validPassword && validPasswordConfirm && validEmail;
        }).subscribe(valid -> {
            view.notifyActiveSignUpButton(valid);
        });

    }

    @Override
    public void register(BaseView view) {
        super.register(view);
        // Reads the view back through getView, so super.register must come first.
        this.view = (RegistroView) getView();
        interactor = new SignInInteractor();
    }

    @Override
    public void registrar(String nombre, String email, String password, String confirmacionPassword, boolean politicas) {
        // Checks run in a fixed order and report only the first failure: empty name, name under 5,
        // empty email, empty password, password under 5, empty confirmation, mismatch, email
        // format, privacy. For example, the name "Ana" reports the length error even if every
        // other field is also wrong.
        if (nombre.isEmpty()) {
            view.onNombreNoValido(R.string.nombre_invalido);
        } else if (nombre.length() < 5) { //Validando minimo 5 caracteres
            view.onNombreNoValido(R.string.error_sign_up_user_length);
        } else if (email.isEmpty()) {
            view.onEmailNoValido(R.string.email_invalido);
        } else if (password.isEmpty()) {
            view.onPasswordNoValida(R.string.password_invalido);
        } else if (password.length() < 5) { //Validando minimo 5 caracteres
            view.onPasswordNoValida(R.string.error_sign_up_password_length);
        } else if (confirmacionPassword.isEmpty()) {
            view.onConfirmacionNoValida(R.string.password_confirmacion);
        } else if (!password.equals(confirmacionPassword)) {
            // From the mismatch check on, errors go to showAlertError instead of a field callback.
            view.showAlertError(R.string.password_no_coincide);
        } else if (!Utils.isValidEmail(email)) {
            view.showAlertError(R.string.email_invalido);
        } else if(!politicas) {
            view.showAlertError(R.string.error_accept_privacy);
        } else {
            view.showProgressDialog();
            RegistrarWS usuario = new RegistrarWS();
            usuario.setNombre(nombre);
            usuario.setNotificado(1);
            usuario.setEmail(email);
            // The typed password goes on the request object unchanged; guardarEnBD later hashes
            // this same value.
            usuario.setPassword(password);

            Call<GeneralResponse> callToRegistrar = interactor.getController().registrar(usuario);

            callToRegistrar.enqueue(new Callback<GeneralResponse>() {
                @Override
                public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                    if (view != null) {
                        view.hideProgressDialog();

                        if (response != null && response.body() != null) {
                            GeneralResponse generalResponse = response.body();
                            if (generalResponse.getStatus().equals("ok")) {
                                // Copies the server-assigned web id before the local save, so the
                                // stored row carries it.
                                usuario.setWebId(generalResponse.getData().getWebId());
                                interactor.guardarEnBD(usuario);
                                // The success alert is shown before onSuccessRegistro runs.
                                view.showSuccessAlert(generalResponse.getMesage());
                                view.onSuccessRegistro();
                            } else {
                                view.showAlertError(generalResponse.getMesage());
                            }
                        } else {
                            // A null body, which Retrofit gives for non-2xx replies, shows the
                            // generic error.
                            view.showAlertError(R.string.error_general);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GeneralResponse> call, Throwable t) {
                    if (view != null) {
                        showToast(t, view);
                    }
                }
            });
        }
    }

    @Override
    public void setObservableValidatorEmail(InitialValueObservable<CharSequence> password) {
        emailValid = password.map(charSequence -> {
            // Only this validator checks format; the other three only require non-empty text.
            return Utils.isValidEmail(charSequence.toString());
        });
    }

    @Override
    public void setObservableValidatorPassword(InitialValueObservable<CharSequence> password) {
        passwordValid = password.map(charSequence -> {
            return !TextUtils.isEmpty(charSequence);
        });
    }

    @Override
    public void setObservableValidatorPasswordConfirm(InitialValueObservable<CharSequence> password) {
        passwordConfirmValid = password.map(charSequence -> {
            return !TextUtils.isEmpty(charSequence);
        });
    }


    @Override
    public void setObservableValidatorUser(InitialValueObservable<CharSequence> password) {
        userValid = password.map(charSequence -> {
            return !TextUtils.isEmpty(charSequence);
        });
    }

    /**
     * Sign-up screen callbacks: one error callback per field, each given a string resource id,
     * plus button enabling and the two success steps.
     */
    public interface RegistroView extends BaseViewServer {
        void onNombreNoValido(@StringRes int message);

        void onEmailNoValido(@StringRes int message);

        void onPasswordNoValida(@StringRes int message);

        void onConfirmacionNoValida(@StringRes int message);

        String getCurrentPasswordTyped();

        String getConfirmPasswordTyped();

        void onSuccessRegistro();

        void showSuccessAlert(String message);

        void notifyActiveSignUpButton(Boolean allFieldsValid);
    }
}
