package app.sismos.io.api.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.fenvevo.sismos_v2.io.api.models.JsonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Result of the SOS call (llamada), which has the server text the contacts. The service that
 * sent it has already stopped, so only the application context is kept; the user sees the
 * server's message, or "ERROR DE RED".
 */
public class AlertaCallback implements Callback<JsonResponse> {

    private final Context context;

    public AlertaCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            Toast.makeText(context, response.body().getMensaje(), Toast.LENGTH_LONG).show();
        } else {
            Timber.e("llamada: HTTP %d", response.code());
            Toast.makeText(context, "ERROR DE RED", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        Timber.e(t, "llamada");
        Toast.makeText(context, "ERROR DE RED", Toast.LENGTH_LONG).show();
    }
}
