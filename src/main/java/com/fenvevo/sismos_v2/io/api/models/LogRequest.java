/*
 * Error report body for the enviarLog endpoint, pairing a user id with an error text under the
 * "id_usuario" and "error" keys.
 */
package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogRequest {

    @Expose
    @SerializedName("id_usuario")
    public int idUsuario;
    @Expose
    @SerializedName("error")
    public String error;

    /**
     * This no-argument constructor leaves idUsuario at 0 and error null until the setters or Gson
     * fill them.
     */
    public LogRequest() {
    }

    public String getError() {
        return error;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    /**
     * Sets both fields at once, for callers that already know the user and the error text.
     */
    public LogRequest(int idUsuario, String error) {
        this.idUsuario = idUsuario;
        this.error = error;
    }
}
