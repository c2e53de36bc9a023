/*
 * Contract for the forgot-password presenter: it sends a recovery request for an email and checks
 * the email field as the text changes.
 */
package com.fenvevo.sismos_v2.ui.login.forgotpassword.presenter;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface ForgotPasswordPresenter extends BasePresenter {

    void requestRecuperar(String email);

    void setObservableValidatorUser(InitialValueObservable<CharSequence> password);
}
