/*
 * Gathers in one object what the notificacionesInicio call returns: the latest notification,
 * seismic alert, news item and earthquake, plus an integer for new notifications. Gson fills each
 * field from its snake_case key. The getters and setters only read and write those fields, and
 * they do no checks, so a key missing from the reply leaves its object field null.
 */
package com.fenvevo.sismos_v2.io.api.models.NotificacionInicio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenvevo.sismos_v2.io.api.models.AlertaResponse;
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;
import com.fenvevo.sismos_v2.io.api.models.NotificacionResponse;
import com.fenvevo.sismos_v2.io.data.model.Sismo;

public class NotificacionInicioResponse {

    @Expose
    @SerializedName("ultima_notificacion")
    public NotificacionResponse ultimaNotificacion;
    @SerializedName("nueva_notificacion")
    public int nuevaNotificacion;

    @Expose
    @SerializedName("ultima_alerta_sismica")
    public AlertaResponse ultimaAlertaSismica;

    @Expose
    @SerializedName("ultima_noticia")
    public NoticiaResponse ultimaNoticia;

    /**
     * The latest earthquake reuses the Sismo data model, the same type the earthquake list
     * endpoints return, rather than a separate response class.
     */
    @Expose
    @SerializedName("ultimo_sismo")
    public Sismo ultimoSismo;

    public int getNuevaNotificacion() {
        return nuevaNotificacion;
    }

    public AlertaResponse getUltimaAlertaSismica() {
        return ultimaAlertaSismica;
    }

    public NoticiaResponse getUltimaNoticia() {
        return ultimaNoticia;
    }

    public NotificacionResponse getUltimaNotificacion() {
        return ultimaNotificacion;
    }

    public Sismo getUltimoSismo() {
        return ultimoSismo;
    }

    public void setNuevaNotificacion(int nuevaNotificacion) {
        this.nuevaNotificacion = nuevaNotificacion;
    }

    public void setUltimaAlertaSismica(AlertaResponse ultimaAlertaSismica) {
        this.ultimaAlertaSismica = ultimaAlertaSismica;
    }

    public void setUltimaNoticia(NoticiaResponse ultimaNoticia) {
        this.ultimaNoticia = ultimaNoticia;
    }

    public void setUltimaNotificacion(NotificacionResponse ultimaNotificacion) {
        this.ultimaNotificacion = ultimaNotificacion;
    }

    public void setUltimoSismo(Sismo ultimoSismo) {
        this.ultimoSismo = ultimoSismo;
    }
}
