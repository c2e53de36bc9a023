package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Device body for agregarDispositivo: the push token, and the user id as text (left out when no
 * user is signed in).
 */
public class DispositivoWS {

    @Expose
    @SerializedName("token")
    public String token;
    @Expose
    @SerializedName("id_usuario")
    public String idUsuario;

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
