/*
 * Contract that a detail-alert screen implements for its presenter, on top of BaseViewServer.
 * Through it the screen receives alert data and comment updates, and it reports whether it was
 * opened from a notification, that notification's payload, and the selected alert.
 */
package com.fenvevo.sismos_v2.ui.home.detailAlert;

import com.fenvevo.sismos_v2.io.api.models.AlertaResponse;
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;
import com.fenvevo.sismos_v2.ui.home.detailAlert.model.ComentarioAlerta;

import java.util.List;

public interface DetalleAlertaView extends BaseViewServer {

    void setAlertInfoDetail(String name, String mag, String fecha, String description, double distance, double latitude, double longitude);
    void setAlertInfo(String mag, double distance);

    //Recibir informacion de la notificación?
    boolean comesFromeNotification();
    AlertaResponse getDataSelectedAlert();


    void notifyNewComment(List<ComentarioAlerta> comentarioAlertaList);
    void notiyInvalidCommment(int pos);
    void notifyListCommentEmpty();
    void notifyEmptyComment();
    String getDataFromNotification();
}
