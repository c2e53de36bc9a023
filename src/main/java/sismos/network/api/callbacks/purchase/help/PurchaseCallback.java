package sismos.network.api.callbacks.purchase.help;

import android.util.Log;

import com.fenvevo.sismos_v2.io.api.models.JsonResponse;
import com.fenvevo.sismos_v2.ui.fragments.help.ApoyoInteractor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of enviarPurchase. The purchase is already marked locally by the interactor, so the reply
 * is only logged.
 */
public class PurchaseCallback implements Callback<JsonResponse> {

    public PurchaseCallback(ApoyoInteractor interactor) {
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            Log.i(ApoyoInteractor.TAG, response.body().getMensaje());
        } else {
            Log.e(ApoyoInteractor.TAG, "enviarPurchase: HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        Log.e(ApoyoInteractor.TAG, "enviarPurchase", t);
    }
}
