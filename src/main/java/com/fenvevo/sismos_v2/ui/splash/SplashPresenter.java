/*
 * Splash presenter contract; checkUserLogin picks which of the view's two login callbacks fires.
 */
package com.fenvevo.sismos_v2.ui.splash;

import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface SplashPresenter extends BasePresenter {

    void checkUserLogin();
}
