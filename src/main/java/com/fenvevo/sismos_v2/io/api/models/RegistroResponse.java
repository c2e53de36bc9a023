/*
 * Maps the server's reply to a registration-style request: a message, the user's id and name, and
 * an exito success flag. Each value is read from its camelCase key.
 */
package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistroResponse {

    @Expose
    @SerializedName("mensaje")
    public String mensaje;
    /**
     * If the reply omits this key, Gson leaves the primitive at its default, so idUsuario reads as
     * 0.
     */
    @Expose
    @SerializedName("idUsuario")
    public int idUsuario;
    @Expose
    @SerializedName("nombreUsuario")
    public String nombreUsuario;
    @Expose
    @SerializedName("exito")
    public boolean exito;

    /**
     * The boolean getter uses a get prefix rather than is, which matches the other getters in this
     * class.
     */
    public boolean getExito() {
        return exito;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public String getMensaje() {
        return mensaje;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setExito(boolean exito) {
        this.exito = exito;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }
}
