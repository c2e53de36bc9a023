/*
 * Wraps one boolean flag, apoyo, which is read with isApoyo and written with setApoyo.
 */
package com.fenvevo.sismos_v2.io.api.models.NotificacionInicio;

public class ApoyoResponse {

    public boolean apoyo;

    public boolean isApoyo() {
        return apoyo;
    }

    public void setApoyo(boolean apoyo) {
        this.apoyo = apoyo;
    }
}
