/*
 * Data access for the start screen. It requests the start-up notifications, stores a quake locally
 * and sends the user's drill display option to the server. Network calls go through the controller
 * from InteractorBase and run asynchronously through Retrofit enqueue, while local work goes
 * through the SQL helper.
 */
package com.fenvevo.sismos_v2.ui.home.profile;

import com.fenvevo.sismos_v2.io.api.models.JsonResponse;
import com.fenvevo.sismos_v2.io.api.models.NotificacionInicio.NotificacionInicioResponse;
import com.fenvevo.sismos_v2.io.api.models.RequestConfiguracion;
import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.io.mvp.interactor.CallBackInteractor;
import com.fenvevo.sismos_v2.io.mvp.interactor.InteractorBase;

import app.internal.core.ui.home.profile.NotificacionInicioCallback;

import java.util.ArrayList;

import retrofit2.Callback;

public class InicioNotiInteractor extends InteractorBase {

    public void getNoticicionesInicio(CallBackInicioNotificacion callback){
        // The caller's callback is wrapped, together with this interactor, in a
        // NotificacionInicioCallback that receives the Retrofit result.
        getController().getNoticicionesInicio().enqueue(new NotificacionInicioCallback(this, callback));

    }

    public void checkIfSismoExists(Sismo sismo){
        // addSismo takes a list, so the single quake is wrapped in a one-element list.
        ArrayList<Sismo> sismoArrayList = new ArrayList<>();
        sismoArrayList.add(sismo);
        getSqlHelper().addSismo(sismoArrayList);
    }

    public void actualizarConfiguracionSimulacro(int opVisualizar, Callback<JsonResponse> callback) {
        RequestConfiguracion requestConfiguracion= new RequestConfiguracion(opVisualizar);
        // A user must already be stored locally, because the request is tagged with that user's
        // web id.
        requestConfiguracion.setId_usuario(getSqlHelper().getUsuario().getWebId());
        getController().actualizarConfiguracionSimulacro(requestConfiguracion).enqueue(callback);
    }


    public interface CallBackInicioNotificacion extends CallBackInteractor {

        void onSucess(NotificacionInicioResponse notificacionInicioResponse);
    }
}
