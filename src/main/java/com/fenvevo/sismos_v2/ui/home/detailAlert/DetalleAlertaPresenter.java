/*
 * Contract for loading an alert's details and comments and for posting a comment on it.
 */
package com.fenvevo.sismos_v2.ui.home.detailAlert;

import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface DetalleAlertaPresenter extends BasePresenter {
    void verifyInfoNotification();

    void sendComment(String text);
}
