/*
 * Presents the home screen. It pulls the user and profile image for display and runs the tutorial,
 * permission and ad sequence. Logout goes through `HomeInteractor`, and the results are pushed to
 * a `PerfilView`. `register` is the entry point and fixes the call order for everything else.
 * Permission requests go through the Permissions library, whose grant callback starts the Weplan
 * SDK and whose deny callback stores the denied names. `FirebaseTokenManager` and
 * `WeplanRepository` are injected through the constructor.
 */
package com.fenvevo.sismos_v2.ui.base;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.JsonResponse;
import com.fenvevo.sismos_v2.io.data.model.Usuario;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;
import com.fenvevo.sismos_v2.repository.FirebaseTokenManager;
import com.fenvevo.sismos_v2.repository.WeplanRepository;
import com.fenvevo.sismos_v2.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * perfilView is the registered view cast to PerfilView, and the interactor is created in register.
 */
public class HomePresenterImpl extends BasePresenterImpl implements HomePresenter {
    public HomeInteractor interactor;
    public PerfilView perfilView;
    public WeplanRepository repository;
    public FirebaseTokenManager tokenManager;

    public HomePresenterImpl(FirebaseTokenManager tokenManager, WeplanRepository repository) {
        this.tokenManager = tokenManager;
        this.repository = repository;
    }

    @Override
    public void initWeplanSdk() {
        repository.initSdk();
    }

    @Override
    public boolean hasLocationPermission() {
        return repository.hasLocationPermission();
    }

    @Override
    public void register(BaseView view) {
        super.register(view);
        perfilView = (PerfilView) view;
        interactor = new HomeInteractor();
        interactor.checkIfUserPro();
        tokenManager.requestToken(null);
        loadUsuarioInfo();
        runAlarmManager();
        verifyUserAlreadyViewTutorial();
    }

    /**
     * Shows a spinner and hides it on both the response path and the failure path.
     * `onLogoutSuccess` fires only for a 2xx response. Any other status, or a network failure,
     * just closes the dialog, although the interactor has already cleared the local session.
     */
    @Override
    public void logOut() {
        perfilView.showProgressDialog();
        interactor.logout(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                perfilView.hideProgressDialog();
                if (response.isSuccessful()) {
                    perfilView.onLogoutSuccess();
                }
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                perfilView.hideProgressDialog();
            }
        });
    }

    @Override
    public void onPermissionsGranted() {
        initWeplanSdk();
    }

    /**
     * Does nothing without a stored user. Otherwise it passes the user with the saved profile
     * bitmap, or with `null` when no image is stored, so the view must accept a null bitmap.
     */
    @Override
    public void loadUsuarioInfo() {
        Usuario usuario = Utils.getUsuario(getView().getActivityInstance());

        if (usuario != null) {

            if (Utils.getImagenPerfil(getView().getActivityInstance()) != null) {
                Bitmap bmp = Utils.getImagenPerfil(getView().getActivityInstance());
                perfilView.onUsuarioLoaded(usuario, bmp);
            } else {
                perfilView.onUsuarioLoaded(usuario, null);
            }

        }
    }

    /**
     * `ACCESS_BACKGROUND_LOCATION` exists only from API 29. For example, on API 28 only fine
     * location is requested, while on API 30 both fine and background location are requested.
     */
    @Override
    public void requestLocationPermission() {

        String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

        String[] newPermission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};

        if (!isNewApi()) {
            requestPermissions(permission);
        } else {
            requestPermissions(newPermission);
        }
    }

    @Override
    public boolean isNewApi() {

        // True for API 29 (Q) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void runAlarmManager() {
        Utils.setAlarm(getView().getActivityInstance());
    }

    @Override
    public void verifyUserAlreadyViewTutorial() {
        // The flag defaults to false, so on the first run only the tutorial shows. It is not set
        // here. The permission prompt and the full-screen ad appear only once the flag reads true.
        boolean alreadyShowTutorial = interactor.getManager().get("ALREADY_SHOW_TUTORIAL", false);
        if (!alreadyShowTutorial) {
            perfilView.showTutorialSlider();
        } else {
            verifyUserGrantedPermission();
            perfilView.showFullScreenAd();
        }

    }

    @Override
    public void verifyUserGrantedPermission() {

        // Same split as `requestLocationPermission`, with `READ_CONTACTS` added to both arrays.
        String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS};
        String[] newPermission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_BACKGROUND_LOCATION};

        if (!isNewApi()) {
            requestPermissions(permission);
        } else {
            requestPermissions(newPermission);
        }
    }

    /**
     * Denied-forever permissions send the user to system settings. The rationale dialog's title
     * and message come from string resources. The Weplan SDK starts only through `onGranted`.
     * Denied names are recorded by the interactor.
     */
    public final void requestPermissions(String[] messagePermission) {

        final Permissions.Options options = new Permissions.Options()
                .sendDontAskAgainToSettings(true)
                .setRationaleDialogTitle(perfilView.getActivityInstance().getString(R.string.title_dialog_rationale_permission));
        Permissions.check(perfilView.getActivityInstance() /*context*/, messagePermission, getView().getActivityInstance().getString(R.string.message_dialog_rationale_permission), options, new PermissionHandler() {
            @Override
            public void onGranted() {
                onPermissionsGranted();
            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                // remember which permissions were denied
                interactor.addPermissonDenied(deniedPermissions);
            }
        });
    }

    /**
     * Callbacks this presenter drives on the registered view, on top of the shared progress and
     * error methods.
     */
    public interface PerfilView extends BaseViewServer {
        void onLogoutSuccess();

        void onUsuarioLoaded(Usuario usuario, Bitmap bmp);

        void showTutorialSlider();

        void showFullScreenAd();

    }
}
