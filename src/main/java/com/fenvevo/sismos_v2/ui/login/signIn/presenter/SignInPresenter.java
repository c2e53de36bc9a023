/*
 * Contract for the sign-in presenter: email/password login, Facebook registration, and validator
 * streams for two fields, which combineObservers joins to enable sign-in.
 */
package com.fenvevo.sismos_v2.ui.login.signIn.presenter;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface SignInPresenter extends BasePresenter {

    void validarCredenciales(String eamail, String password);

    void registrarFromFacebook(String name, String email, String fbId);

    void setObservableValidatorUser(InitialValueObservable<CharSequence> password);

    void setObservableValidatorPassword(InitialValueObservable<CharSequence> password);

    void combineObservers();
}
