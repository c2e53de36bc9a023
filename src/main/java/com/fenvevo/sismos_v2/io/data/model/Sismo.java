/*
 * An earthquake record used by Gson parsing, by the sismo table in SqlHelper and by map markers.
 * The SerializedName values match the sismo column names, so the same keys serve both JSON and the
 * database. Being Serializable, a Sismo can be passed whole through Java serialization.
 */
package com.fenvevo.sismos_v2.io.data.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sismo implements Serializable {
    @SerializedName("detalles")
    @Expose
    public String detalles;


    @SerializedName("fecha")
    @Expose
    public String fecha;

    /**
     * The coordinates are strings here even though the table declares FLOAT. SqlHelper reads them
     * back with getString.
     */
    @SerializedName("laltitud")
    @Expose
    public String laltitud;

    @SerializedName("longitud")
    @Expose
    public String longitud;

    @SerializedName("magnitud")
    @Expose
    public double magnitud;

    /**
     * token is the key SqlHelper uses to skip or replace duplicate earthquakes.
     */
    @SerializedName("token")
    @Expose
    public String token;

    /**
     * alternate lets incoming JSON use url_imagen as well; serialized output always uses
     * urlImagen.
     */
    @SerializedName(value = "urlImagen", alternate = {"url_imagen"})
    @Expose
    public String urlImagen;


    public String getDetalles() {
        return detalles;
    }

    public String getFecha() {
        return fecha;
    }

    public String getLaltitud() {
        return laltitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public double getMagnitud() {
        return magnitud;
    }

    public String getToken() {
        return token;
    }

    public String getUrlImagen() {
        return urlImagen;
    }

    public void setDetalles(String detalles) {
        this.detalles = detalles;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setLaltitud(String laltitud) {
        this.laltitud = laltitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public void setMagnitud(double magnitud) {
        this.magnitud = magnitud;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrlImagen(String urlImagen) {
        this.urlImagen = urlImagen;
    }


    /**
     * Serializes every field to JSON. IconRender puts this text in the marker snippet, so changing
     * it changes what markers carry.
     */
    @Override
    public String toString() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create().toJson(this,Sismo.class);
    }
}
