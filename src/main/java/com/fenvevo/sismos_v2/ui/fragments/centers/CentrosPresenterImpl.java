/*
 * Fetches the centros list over Retrofit and passes the result to a CentrosView. register must run
 * first, because it casts and stores the view that every later call uses. obtenerCentrosAcopio
 * then shows progress and enqueues the request with this object as its own callback. Each request
 * ends in exactly one of onResponse or onFailure, and both hide the progress indicator.
 */
package com.fenvevo.sismos_v2.ui.fragments.centers;

import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.io.api.models.CentrosResponse;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CentrosPresenterImpl extends BasePresenterImpl implements CentrosPresenter, Callback<ArrayList<CentrosResponse>>{


    public interface CentrosView extends BaseViewServer{
        void setCentrosAcopio(ArrayList<CentrosResponse> centrosResponses);
    }

    public CentrosView centrosView;


    @Override
    public void obtenerCentrosAcopio() {
        centrosView.showProgressDialog();
        //realizar peticion web
        Call<ArrayList<CentrosResponse>> call = ApplicationBase.Companion.getIntance().getControllerAPI().obtenerCentrosAcopio();
        // enqueue returns at once; Retrofit later calls onResponse or onFailure on the Android
        // main thread by default, so those methods can touch the view directly.
        call.enqueue(this);
    }

    @Override
    public void onFailure(Call<ArrayList<CentrosResponse>> call, Throwable t) {
        centrosView.showAlertError("ERROR DE RED");
        centrosView.hideProgressDialog();
    }

    @Override
    public void onResponse(Call<ArrayList<CentrosResponse>> call, Response<ArrayList<CentrosResponse>> response) {
        // A non-2xx status passes nothing to the view and shows no error; only the indicator is
        // hidden.
        if(response.isSuccessful()) {
            centrosView.setCentrosAcopio(response.body());
        }
        centrosView.hideProgressDialog();
    }

    @Override
    public void register(BaseView baseView) {
        super.register(baseView);
        centrosView = (CentrosView) baseView;
    }

    @Override
    public void requestAgregar() {

    }
}
