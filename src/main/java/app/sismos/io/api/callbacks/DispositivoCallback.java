/*
 * Retrofit callback that only logs device registration. It logs the HTTP status for any reply,
 * including non-2xx, and the throwable for a transport failure.
 */
package app.sismos.io.api.callbacks;

import android.content.Context;

import com.fenvevo.sismos_v2.io.api.models.JsonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Result of registering this device's push token (agregarDispositivo); only logged.
 */
public class DispositivoCallback implements Callback<JsonResponse> {

    /**
     * The context argument is accepted and not kept.
     */
    public DispositivoCallback(Context context) {
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        Timber.i("agregarDispositivo: HTTP %d", response.code());
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        Timber.e(t, "agregarDispositivo");
    }
}
