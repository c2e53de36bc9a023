/*
 * Request body for the emergency llamada endpoint: a list of phone numbers, the message text to
 * deliver and the id of the sending user.
 */
package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RequestAlerta {

    /**
     * The list is sent as a JSON array of strings. Gson omits null fields unless serializeNulls is
     * set, so an unset list is left out of the body.
     */
    @Expose
    @SerializedName("listTelefonos")
    public ArrayList<String> listTelefonos;
    @Expose
    @SerializedName("mensaje")
    public String mensaje;
    @Expose
    @SerializedName("idUsuario")
    public int idUsuario;

    public int getIdUsuario() {
        return idUsuario;
    }

    public ArrayList<String> getListTelefonos() {
        return listTelefonos;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setListTelefonos(ArrayList<String> listTelefonos) {
        this.listTelefonos = listTelefonos;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }
}
