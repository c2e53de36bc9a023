package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One news item. Serializable so it can travel in Intent extras. title, link and pubDate are the
 * feed's own fields; titulo, descripcion and urlImagenNoti are what the home card shows when the
 * link preview fails; urlImage is the picture of a news push notification.
 */
public class NoticiaResponse implements Serializable {

    @Expose
    @SerializedName("titulo")
    public String titulo;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("descripcion")
    public String descripcion;
    @Expose
    @SerializedName("link")
    public String link;
    @Expose
    @SerializedName("pubDate")
    public String pubDate;
    @Expose
    @SerializedName("urlImage")
    public String urlImage;
    @Expose
    @SerializedName("urlImagenNoti")
    public String urlImagenNoti;

    public String getDescripcion() {
        return descripcion;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlImagenNoti() {
        return urlImagenNoti;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
