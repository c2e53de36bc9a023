/*
 * Contract for the sign-up presenter: full validation and registration on submit, plus four field
 * validator streams that combineObservers joins to enable the sign-up button. All the setters must
 * run before combineObservers.
 */
package com.fenvevo.sismos_v2.ui.login.signup.presenter;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface SignUpPresenter extends BasePresenter {

    void registrar(String nombre, String email, String password, String confirmacionPassword, boolean politicas);

    void setObservableValidatorUser(InitialValueObservable<CharSequence> password);
    void setObservableValidatorPassword(InitialValueObservable<CharSequence> password);
    void setObservableValidatorPasswordConfirm(InitialValueObservable<CharSequence> password);
    void setObservableValidatorEmail(InitialValueObservable<CharSequence> password);

    void combineObservers();
}
