/*
 * Starts the two asynchronous device calls for the personal data screen: fetching the stored
 * user's devices by web id, and removing one device by token. Each call hands its result to the
 * caller's callback.
 */
package com.fenvevo.sismos_v2.ui.settings.personaldata.presenter;

import com.fenvevo.sismos_v2.io.api.models.JsonResponse;
import com.fenvevo.sismos_v2.io.mvp.interactor.InteractorBase;
import com.fenvevo.sismos_v2.ui.settings.personaldata.model.DeviceDetailResponse;

import java.util.List;

import retrofit2.Callback;

public class PersonalDataInteractor extends InteractorBase {

    public void requestDeviceDetails(Callback<List<DeviceDetailResponse>> callback) {
        getController().getDeviceDetails(getSqlHelper().getUsuario().getWebId()).enqueue(callback);
    }

    public void removeDevice(String deviceToken, Callback<JsonResponse> callback){
        getController().removeDevice(deviceToken).enqueue(callback);
    }

}
