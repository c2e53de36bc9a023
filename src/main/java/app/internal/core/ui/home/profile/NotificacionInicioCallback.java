package app.internal.core.ui.home.profile;

import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.NotificacionInicio.NotificacionInicioResponse;
import com.fenvevo.sismos_v2.ui.home.profile.InicioNotiInteractor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of notificacionesInicio for the home feed. The latest quake is kept in the local store
 * before the feed gets the reply; a failed call or an empty reply reaches the feed as an error.
 */
public class NotificacionInicioCallback implements Callback<NotificacionInicioResponse> {

    private final InicioNotiInteractor interactor;
    private final InicioNotiInteractor.CallBackInicioNotificacion callback;

    public NotificacionInicioCallback(InicioNotiInteractor interactor,
                                      InicioNotiInteractor.CallBackInicioNotificacion callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<NotificacionInicioResponse> call, Response<NotificacionInicioResponse> response) {
        NotificacionInicioResponse body = response.body();
        if (response.isSuccessful() && body != null) {
            if (body.getUltimoSismo() != null) {
                interactor.checkIfSismoExists(body.getUltimoSismo());
            }
            callback.onSucess(body);
        } else {
            callback.onError(new Exception(ApplicationBase.Companion.getIntance().getString(R.string.error_general)));
        }
    }

    @Override
    public void onFailure(Call<NotificacionInicioResponse> call, Throwable t) {
        callback.onError(t);
    }
}
