/*
 * Extends the Usuario model with a password and a notificado integer. The login and registration
 * endpoints both use it as their request body.
 */
package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenvevo.sismos_v2.io.data.model.Usuario;

public class RegistrarWS extends Usuario {

    @Expose
    @SerializedName("password")
    public String password;

    /**
     * Sent as a plain int; nothing here limits it to 0 or 1.
     */
    @Expose
    @SerializedName("notificado")
    public int notificado;

    public int getNotificado() {
        return notificado;
    }

    public String getPassword() {
        return password;
    }

    public void setNotificado(int notificado) {
        this.notificado = notificado;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
