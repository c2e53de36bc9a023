/*
 * Callbacks SplashPresenterImpl drives: initTimer or notifyAppNeedsUpdate on register, then one
 * login callback from checkUserLogin.
 */
package com.fenvevo.sismos_v2.ui.splash;

import com.fenvevo.sismos_v2.io.mvp.view.BaseView;

public interface SplashView extends BaseView {

    void initTimer();

    void notifyAppNeedsUpdate();

    void notifyUserAlreadyLogIn();

    void notifyUserNotLogin();
}
