/*
 * Fetches the notification list through the app's API controller and passes the outcome to a
 * registered NotificacionView. obtenerNotificaciones shows progress and enqueues an asynchronous
 * call, with this presenter as the Retrofit callback. onResponse or onFailure then delivers the
 * data or a network error, and both hide the progress bar. register must be called first, because
 * every step uses the view field.
 */
package com.fenvevo.sismos_v2.ui.home.notifications;

import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.io.api.models.NotificacionResponse;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificacionPresenterImpl extends BasePresenterImpl implements NotificacionPresenter, Callback<ArrayList<NotificacionResponse>> {
    public NotificacionView view;

    @Override
    public void register(BaseView view) {
        super.register(view);
        // The cast throws ClassCastException if the registered view does not implement
        // NotificacionView.
        this.view=(NotificacionView)view;
    }

    @Override
    public void obtenerNotificaciones() {
        view.showProgressDialog();
        ApplicationBase.Companion.getIntance().getControllerAPI().obtenerNotificaciones().enqueue(this);
    }

    @Override
    public void onResponse(Call<ArrayList<NotificacionResponse>> call, Response<ArrayList<NotificacionResponse>> response) {
        if (response.isSuccessful()){
            view.setNotificacionList(response.body());
        }else {
            // Retrofit treats a non-2xx HTTP status as a response rather than a failure, so it
            // lands here and is reported with the same text that onFailure uses.
            view.showAlertError("ERROR DE RED");
        }
        view.hideProgressDialog();
    }

    @Override
    public void onFailure(Call<ArrayList<NotificacionResponse>> call, Throwable t) {
        view.showAlertError("ERROR DE RED");
        view.hideProgressDialog();
    }


    public interface NotificacionView extends BaseViewServer{
        void setNotificacionList(ArrayList<NotificacionResponse> data);
    }

}
