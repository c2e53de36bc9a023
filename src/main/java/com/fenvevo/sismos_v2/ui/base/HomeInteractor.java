/*
 * Runs the home screen's model-side work: it builds and sends requests through the controller from
 * `InteractorBase`, and it reads and writes the local user store from `getSqlHelper()`. The
 * signed-in `Usuario` is the shared state here. It supplies the web id used by logout, device
 * registration and the pro/config queries, and nothing is sent when no user is stored. Each
 * network call is enqueued asynchronously. Only `logout` hands its result back to a caller,
 * through the `Callback` it receives.
 */
package com.fenvevo.sismos_v2.ui.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.io.api.models.DispositivoWS;
import com.fenvevo.sismos_v2.io.api.models.JsonResponse;
import com.fenvevo.sismos_v2.io.api.models.LogOutRequest;
import com.fenvevo.sismos_v2.io.data.model.PermisoDenied;
import com.fenvevo.sismos_v2.io.data.model.Usuario;
import com.fenvevo.sismos_v2.io.mvp.interactor.InteractorBase;
import com.fenvevo.sismos_v2.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class HomeInteractor extends InteractorBase {
    public static final String TAG = "PERFIL_INTERACTOR";

    /**
     * Builds the logout request from the stored user's web id and this device's id, then enqueues
     * it. The local session is cleared right after enqueueing, without waiting for the server's
     * answer, so the caller's callback runs after local data is already gone.
     */
    public void logout(Callback<JsonResponse> callback){
        LogOutRequest logOutRequest = new LogOutRequest();

        logOutRequest.setUserID(getSqlHelper().getUsuario().getWebId());
        String deviceID = Utils.getDeviceID(ApplicationBase.Companion.getIntance().getApplicationContext());
        logOutRequest.setDeviceID(deviceID);

        getController().sendLogoutRequest(logOutRequest).enqueue(callback);
        getSqlHelper().logout();
    }

    /**
     * Reads the current Firebase token and registers it for the signed-in user. `initializeApp`
     * runs first so that `FirebaseInstanceId.getInstance()` has a default app. An empty or null
     * token returns early. When no user is stored, the token is read but nothing is sent.
     */
    public void sincronizarTokenFireBaseAsync() {
        Context context = ApplicationBase.Companion.getIntance().getApplicationContext();
        FirebaseApp.initializeApp(context);
        String token = FirebaseInstanceId.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        Timber.i("FIREBASE TOKEN received");
        DispositivoWS dispositivoWS = new DispositivoWS();
        dispositivoWS.setToken(token);
        Usuario usuario = Utils.getUsuario(ApplicationBase.Companion.getIntance().getApplicationContext());
        if (usuario != null) {
            dispositivoWS.setIdUsuario(String.valueOf(usuario.getWebId()));
            // the server's answer is not used here
            getController().agregarDispositivo(dispositivoWS).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                }

                @Override
                public void onFailure(Call call, Throwable t) {

                }
            });
        }
    }

    /**
     * Sends two independent requests, a pro-status check and a configuration fetch, both keyed by
     * the stored user's web id. No order between them is enforced. When no user is stored, neither
     * request is made.
     */
    public void checkIfUserPro() {
        Usuario usuario = Utils.getUsuario(ApplicationBase.Companion.getIntance().getApplicationContext());
        if (usuario != null) {
            getController().isUsuarioPro(usuario.getWebId()).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                }

                @Override
                public void onFailure(Call call, Throwable t) {

                }
            });

            getController().obtenerConfiguacion(usuario.getWebId()).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                }

                @Override
                public void onFailure(Call call, Throwable t) {

                }
            });
        }

    }

    /**
     * Stores one `PermisoDenied` row per permission name, in list order. An empty list writes
     * nothing.
     */
    public void addPermissonDenied(ArrayList<String> permissions) {
        for (String permission : permissions) {
            PermisoDenied permisoDenied = new PermisoDenied(permission);
            getSqlHelper().addPermisoDenied(permisoDenied);
        }
    }
}
