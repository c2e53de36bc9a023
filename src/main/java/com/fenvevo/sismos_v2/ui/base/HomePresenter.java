/*
 * Home-screen presenter contract: logout, user info, location and contacts permission prompts,
 * tutorial check, alarm scheduling and SDK start.
 */
package com.fenvevo.sismos_v2.ui.base;

import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface HomePresenter extends BasePresenter {
    void logOut();

    void onPermissionsGranted();

    void initWeplanSdk();

    void loadUsuarioInfo();

    void requestLocationPermission();

    void verifyUserGrantedPermission();

    boolean hasLocationPermission();

    boolean isNewApi();

    void runAlarmManager();

    void verifyUserAlreadyViewTutorial();
}
