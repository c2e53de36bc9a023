/*
 * Holds one alert notification decoded from JSON by Gson, with each property bound to its wire key
 * through @SerializedName. It implements Serializable so instances can go through Java
 * serialization.
 */
package com.welvavo.main.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin emits a no-arg constructor, so a key missing from
 * the JSON keeps its default: null for most fields, or 0.0 for magnitud.
 */
data class ReportSasmexResponse(

    @SerializedName("id_notificacion")
    var idNotificacion : Int? = null,
    @SerializedName("guid_alert")
    var guid : String? = null,
    @SerializedName("mensaje")
    var mensaje : String? = null,
    @SerializedName("intensidad")
    var intensidad : String? = null,
    @SerializedName("laltitud")
    var laltitud : String? = null,
    @SerializedName("longitud")
    var longitud : String? = null,
    @SerializedName("magnitud")
    var magnitud : Double? = 0.0,
    @SerializedName("profundidad")
    var profundidad : String? = null,
    @SerializedName("fecha")
    var fecha : String? = null,
    @SerializedName("url_imagen")
    var urlImagen : String? = null


) : Serializable
