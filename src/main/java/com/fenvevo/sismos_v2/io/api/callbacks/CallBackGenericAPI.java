package com.fenvevo.sismos_v2.io.api.callbacks;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for list replies. A successful reply with a body goes to onSuccess; any other
 * status goes to onError as "ERROR DE RED", and a transport failure goes to onError as it came.
 */
public abstract class CallBackGenericAPI<T> implements Callback<ArrayList<T>> {

    public abstract void onSuccess(List<T> list);

    public abstract void onError(Throwable error);

    @Override
    public void onResponse(Call<ArrayList<T>> call, Response<ArrayList<T>> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onError(new Exception("ERROR DE RED"));
        }
    }

    @Override
    public void onFailure(Call<ArrayList<T>> call, Throwable t) {
        onError(t);
    }
}
