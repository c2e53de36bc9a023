package app.internal.core.ui.home.tutorial;

import android.content.Context;

import com.fenvevo.sismos_v2.ui.home.tutorial.TutorialPresenterImpl;
import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

/**
 * Answer to the tutorial's permission request. Denied permissions are stored before the screen
 * is told, so the app can tell later which ones the user refused.
 */
public class TutorialPermissionListener extends PermissionHandler {

    private final TutorialPresenterImpl presenter;

    public TutorialPermissionListener(TutorialPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGranted() {
        TutorialPresenterImpl.getView(presenter).notifyPermissionGranted();
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        TutorialPresenterImpl.getInteractor(presenter).addPermissonDenied(deniedPermissions);
        TutorialPresenterImpl.getView(presenter).notifyPermissionDenied();
    }
}
