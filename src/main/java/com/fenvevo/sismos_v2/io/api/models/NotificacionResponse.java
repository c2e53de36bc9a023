/*
 * Gson model of one inbox notification; fecha stays raw text here, so turning it into a date is
 * left to whoever reads it.
 */
package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One inbox notification; fecha comes as yyyy-MM-dd'T'HH:mm:ss.
 */
public class NotificacionResponse {

    @Expose
    @SerializedName("mensaje")
    public String mensaje;
    @Expose
    @SerializedName("fecha")
    public String fecha;

    public String getFecha() {
        return fecha;
    }

    public String getMensaje() {
        return mensaje;
    }
}
