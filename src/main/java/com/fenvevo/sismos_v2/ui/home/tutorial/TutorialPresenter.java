/*
 * Presenter contract for the tutorial: it holds the privacy-accepted flag and starts the
 * permission request.
 */
package com.fenvevo.sismos_v2.ui.home.tutorial;

import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface TutorialPresenter extends BasePresenter {
    void setPrivacyAccept(boolean accept);
    boolean isPrivacyAccept();
    void requestPermissions();

}
