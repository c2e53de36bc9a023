/*
 * Tutorial presenter that holds the privacy-accepted flag and runs the runtime permission request.
 * register stores the view and creates a new TutorialInteractor, so it must be called before
 * requestPermissions. The request goes through the Permissions library with a
 * TutorialPermissionListener that wraps this presenter. The static getters expose the view and the
 * interactor to code outside this class.
 */
package com.fenvevo.sismos_v2.ui.home.tutorial;

import android.Manifest;
import android.os.Build;

import com.nabinbhandari.android.permissions.Permissions;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;

import app.internal.core.ui.home.tutorial.TutorialPermissionListener;

public class TutorialPresenterImpl extends BasePresenterImpl implements TutorialPresenter {
    /**
     * Starts false, so forward navigation stays blocked until the view reports a tick.
     */
    public boolean privacyAccept;
    public TutorialInteractor interactor;

    public TutorialActivityView view;

    public static TutorialActivityView getView(TutorialPresenterImpl presenter) {
        return presenter.view;
    }

    public static TutorialInteractor getInteractor(TutorialPresenterImpl presenter) {
        return presenter.interactor;
    }

    @Override
    public void register(BaseView view) {
        super.register(view);
        this.view = (TutorialActivityView) view;
        interactor = new TutorialInteractor();
    }

    @Override
    public void setPrivacyAccept(boolean value) {
        privacyAccept = value;
    }

    @Override
    public void requestPermissions() {
        // The shown flag is saved before the request is made, whatever the user then answers.
        interactor.notifyUserAlreadyShowPermissions(true);
        String[] permisionos1 = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS};
        String[] permisionos2 = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        // Example: SDK 28 gives 0 and the two-permission list, while SDK 29 (Q) or higher gives 1
        // and adds background location.
        int version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 1 : 0;

        Permissions.check(view.getActivityInstance(), version == 0 ? permisionos1 : permisionos2, null, null, new TutorialPermissionListener(this));
    }

    @Override
    public boolean isPrivacyAccept() {
        return privacyAccept;
    }

    public interface TutorialActivityView extends BaseView {

        void navigateBackPage();

        void navigateNextPage();

        void notifyPermissionDenied();

        void notifyPermissionGranted();
    }
}
