/*
 * Declares the contract between the personal data presenter and its view: the presenter's three
 * requests, and the view callbacks that return the user details, the fetched device list and a
 * removed device's token.
 */
package com.fenvevo.sismos_v2.ui.settings.personaldata.presenter;

import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;
import com.fenvevo.sismos_v2.ui.settings.personaldata.model.DeviceDetailResponse;

import java.util.List;

public interface PersonalPresenter  extends BasePresenter{

    void removeDevice(String deviceId);

    void requestUserDevices();

    void requestUserInformation();

    interface PersonalDataView extends BaseViewServer {

        void sendUserInformation(String nombre, String email);

        void notifySuccessDevices(List<DeviceDetailResponse> devices);

        void removeDeviceFromList(String deviceToken);
    }
}
