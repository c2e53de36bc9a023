/*
 * Drives the forgot-password screen. It checks the typed email, posts a recovery request through
 * the app's API controller, and turns the server reply into view calls. register must run first,
 * because it casts and stores the view that every other method and both network callbacks use. The
 * text validator toggles the send button on each change. requestRecuperar checks the email again
 * before any network call, so a disabled button is not the only guard.
 */
package com.fenvevo.sismos_v2.ui.login.forgotpassword.presenter;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.GeneralResponse;
import com.fenvevo.sismos_v2.io.api.models.RecoverPasswordRequest;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;
import com.fenvevo.sismos_v2.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordPresenterImpl extends BasePresenterImpl implements ForgotPasswordPresenter {

    private ForgotPasswordView view;

    @Override
    public void register(BaseView view) {
        super.register(view);
        this.view = (ForgotPasswordView)view;
    }

    @Override
    public void requestRecuperar(String email) {
        // Empty or badly formatted emails never reach the network; they go to onErrorPassword with
        // the invalid-email string.
        if (!TextUtils.isEmpty(email) && Utils.isValidEmail(email)) {
            view.showProgressDialog();

            Call<GeneralResponse> recoverRequest = ApplicationBase.Companion.getIntance().getControllerAPI()
                    .recuperarPassword(new RecoverPasswordRequest(email));

            recoverRequest.enqueue(new Callback<GeneralResponse>() {
                @Override
                public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                    if (view != null) {
                        view.hideProgressDialog();
                        if(response != null && response.body() != null) {
                            // Only the exact status "ok" counts as success. Any other status shows
                            // the server's own message as an error.
                            boolean ok = response.body().getStatus().equals("ok");
                            if (ok) {
                                view.onSuccess(response.body().getMesage());
                            } else {
                                view.showAlertError(response.body().getMesage());
                            }
                        } else {
                            // A reply without a body falls back to the generic error string.
                            // Retrofit leaves the body null, for example, on a non-2xx HTTP
                            // status.
                            view.showAlertError(R.string.error_general);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GeneralResponse> call, Throwable t) {
                    if (view != null) {
                        // Network or conversion failures go to the base class's toast helper along
                        // with the throwable.
                        showToast(t, view);
                    }
                }
            });

        } else {
            view.onErrorPassword(R.string.email_invalido);
        }
    }

    @Override
    public void setObservableValidatorUser(InitialValueObservable<CharSequence> password) {
        // The email text stream emits its current value on subscription, so the send button state
        // is set at once and again after each edit.
        password
                .map(charSequence -> Utils.isValidEmail(charSequence.toString()))
                .subscribe(allFieldsValid -> view.notifyActiveSendButton(allFieldsValid));
    }

    /**
     * Screen callbacks beyond BaseViewServer: button enabling, the success message, and a
     * field-level error given as a string resource id.
     */
    public interface ForgotPasswordView extends BaseViewServer {

        void notifyActiveSendButton(Boolean allFieldsValid);

        void onSuccess(String message);

        void onErrorPassword(@StringRes int message);
    }
}
