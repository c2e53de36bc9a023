/*
 * Presenter contract for the start screen: fetch start-up notifications, store a quake and update
 * the drill notification setting.
 */
package com.fenvevo.sismos_v2.ui.home.profile;

import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface InicioNotiPresenter extends BasePresenter {
    void getNoticicionesInicio();
    void checkIfSismoExists(Sismo sismo);
    void onUpdateNotificacionSimulacro(int opVisualizar, boolean isEnviarServer);
}
