/*
 * Drives the personal data screen: it reads the stored user's name and email, fetches the user's
 * device list and removes devices, showing the view's progress dialog around each network call.
 * register must run first, since it stores the view and creates the interactor that every other
 * method uses. The presenter itself is the callback for the device list. Removal uses its own
 * callback, which also updates the list and logs an analytics event.
 */
package com.fenvevo.sismos_v2.ui.settings.personaldata.presenter;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.io.api.models.JsonResponse;
import com.fenvevo.sismos_v2.io.data.model.Usuario;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.ui.settings.personaldata.model.DeviceDetailResponse;
import com.fenvevo.sismos_v2.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalDataPresenterImpl extends BasePresenterImpl implements PersonalPresenter, Callback<List<DeviceDetailResponse>> {

    public PersonalDataView view;
    public PersonalDataInteractor interactor;


    @Override
    public void onFailure(Call<List<DeviceDetailResponse>> call, Throwable t) {
        // A network failure only hides the progress dialog and leaves the current list as it is.
        view.hideProgressDialog();
    }

    @Override
    public void onResponse(Call<List<DeviceDetailResponse>> call, Response<List<DeviceDetailResponse>> response) {
        // An unsuccessful status, such as 500, skips the list update but still falls through to
        // hide the dialog.
        if (response.isSuccessful()){
            view.notifySuccessDevices(response.body());
        }
        view.hideProgressDialog();
    }

    @Override
    public void register(BaseView view) {
        super.register(view);
        this.view = (PersonalDataView) view;
        this.interactor = new PersonalDataInteractor();
    }

    @Override
    public void removeDevice(String deviceToken) {
        view.showProgressDialog();

        interactor.removeDevice(deviceToken, new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                if (response.isSuccessful()){
                    // The view drops the entry by the same token that was sent, and the event is
                    // logged only after the server accepted the removal.
                    view.removeDeviceFromList(deviceToken);
                    trackDeviceDeleted();
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void requestUserDevices() {
        view.showProgressDialog();
        interactor.requestDeviceDetails(this);
    }

    @Override
    public void requestUserInformation() {
        Usuario usuario = interactor.getSqlHelper().getUsuario();
        view.sendUserInformation(usuario.getNombre(), usuario.getEmail());
    }

    public final void trackDeviceDeleted(){
        Bundle bundle = new Bundle();
        // Records the current device's ID, not the removed device's, under the achievement-unlock
        // event name.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Utils.getDeviceID(ApplicationBase.Companion.getIntance()));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "DeviceDeleted");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ApplicationBase.Companion.getIntance());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, bundle);
    }
}
