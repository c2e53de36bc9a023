package com.fenvevo.sismos_v2.ui.splash;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.utils.Utils;

public class SplashPresenterImpl extends BasePresenterImpl implements SplashPresenter {

    private SplashView view;

    /**
     * After the view is set up, a forced update stops the splash here; otherwise the timer runs
     * on to the login check.
     */
    @Override
    public void register(BaseView view) {
        super.register(view);
        this.view = (SplashView) view;
        if (appNeedsUpdate()) {
            this.view.notifyAppNeedsUpdate();
        } else {
            this.view.initTimer();
        }
    }

    @Override
    public void checkUserLogin() {
        if (Utils.getUsuario(view.getActivityInstance()) != null) {
            view.notifyUserAlreadyLogIn();
        } else {
            view.notifyUserNotLogin();
        }
    }

    /**
     * True when Remote Config names a version code newer than the installed one.
     */
    private boolean appNeedsUpdate() {
        Context context = view.getActivityInstance();
        try {
            long installed = PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
            return FirebaseRemoteConfig.getInstance().getLong("last_version_code_remote") > installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
