/*
 * Plain Gson model: each field is filled from the JSON key named in its @SerializedName, and the
 * getters return the fields unchanged.
 */
package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One collection centre from obtenerCentros, with its position in decimal degrees.
 */
public class CentrosResponse {

    @Expose
    @SerializedName("titulo")
    public String titulo;
    @Expose
    @SerializedName("descripcion")
    public String descripcion;
    @Expose
    @SerializedName("tipo")
    public String tipo;
    /**
     * The key really is spelled laltitud; renaming the Java field is harmless, but changing this
     * string stops the latitude from being read.
     */
    @Expose
    @SerializedName("laltitud")
    public Double laltitud;
    @Expose
    @SerializedName("longitud")
    public Double longitud;

    public String getDescripcion() {
        return descripcion;
    }

    public Double getLaltitud() {
        return laltitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTitulo() {
        return titulo;
    }
}
