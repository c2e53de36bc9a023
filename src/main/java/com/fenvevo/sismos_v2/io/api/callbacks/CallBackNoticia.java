package com.fenvevo.sismos_v2.io.api.callbacks;

import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;

import java.util.ArrayList;

/**
 * Receives the result of Controller.getUltimasNoticiasAsync: the news list, or the message to
 * show.
 */
public interface CallBackNoticia {

    void OnSuccess(ArrayList<NoticiaResponse> listaNoticia);

    void OnError(String error);
}
