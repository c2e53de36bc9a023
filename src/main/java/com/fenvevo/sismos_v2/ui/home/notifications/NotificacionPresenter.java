/*
 * Presenter contract for the notification screen, which only fetches the notification list.
 */
package com.fenvevo.sismos_v2.ui.home.notifications;

import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface NotificacionPresenter extends BasePresenter {
    void obtenerNotificaciones();
}
