/*
 * Fetches the latest alerts through an asynchronous Retrofit call, drops those whose message has
 * one fixed prefix, and hands the rest to the registered view. register must run before anything
 * else so that alertaView is set. requestUltimasAlertas then shows progress and enqueues the call
 * with this object as its callback, and onResponse or onFailure later hides the progress again.
 */
package com.fenvevo.sismos_v2.ui.fragments.reportsasmex;

import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.io.api.models.AlertaResponse;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own Retrofit callback, so the response comes back to this same instance and its
 * alertaView.
 */
public class AlertaPresenterImpl extends BasePresenterImpl implements AlertaPresenter, Callback<ArrayList<AlertaResponse>> {


    /**
     * Stays null until register receives a non-null view, and requestUltimasAlertas, onResponse
     * and onFailure all dereference it.
     */
    public AlertaView alertaView;

    @Override
    public void register(BaseView view) {
        super.register(view);

        if(getView() != null) {
            this.alertaView = (AlertaView) getView();
        }
    }

    @Override
    public void requestUltimasAlertas() {
        alertaView.showProgressDialog();
        ApplicationBase.Companion.getIntance()
                .getControllerAPI().getUltimasAlertas().enqueue(this);
    }

    @Override
    public void onResponse(Call<ArrayList<AlertaResponse>> call, Response<ArrayList<AlertaResponse>> response) {
        if(response.isSuccessful()) {
            // No scheduler is used, so the stream runs synchronously: the filtered list reaches
            // the view inside subscribe before dispose is called.
            Observable.fromIterable(response.body())
                    .filter(new Predicate<AlertaResponse>() {
                        @Override
                        public boolean test(AlertaResponse responseAlerta) throws
                                Exception {
                            // Keeps an alert unless its message starts with this exact,
                            // case-sensitive prefix, so the same text in different casing still
                            // passes.
                            return !responseAlerta.getMensaje().
                                    startsWith("#sasmex al momento: posible zona epicentral");
                        }
                    })
                    .toList()
                    .subscribe(filteredList-> {
                        alertaView.setUltimasAlertas((ArrayList<AlertaResponse>) filteredList);
                        alertaView.hideProgressDialog();
                    }).dispose();
        }
        else
            alertaView.showAlertError("ERROR DE RED");

        // Runs after both branches, so progress is hidden after a non-success status as well as
        // after a success.
        alertaView.hideProgressDialog();
    }

    @Override
    public void onFailure(Call<ArrayList<AlertaResponse>> call, Throwable t) {
        alertaView.hideProgressDialog();
    }

    public interface AlertaView extends BaseViewServer{
        void setUltimasAlertas(ArrayList<AlertaResponse> alertas);
    }
}
