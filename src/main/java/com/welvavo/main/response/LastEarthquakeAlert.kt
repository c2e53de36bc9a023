/*
 * Models one alert entry that Gson fills from JSON, with each property bound by SerializedName to
 * a key spelled exactly as the property.
 */
package com.welvavo.main.response

import com.google.gson.annotations.SerializedName

/**
 * Magnitud and the coordinates parse as Double, but fecha and profundidad stay strings that
 * callers must parse themselves.
 */
data class LastEarthquakeAlert(
    @SerializedName("id_notificacion") val id_notificacion : Int,
    @SerializedName("intensidad") val intensidad: String,
    @SerializedName("mensaje") val mensaje : String,
    @SerializedName("mensaje_original") val mensaje_original : String,
    @SerializedName("id_registro") val id_registro: Int,
    @SerializedName("guid_alert") val guid_alert: String,
    @SerializedName("fecha") val fecha: String,
    @SerializedName("magnitud") val magnitud : Double,
    @SerializedName("laltitud") val laltitud : Double,
    @SerializedName("longitud") val longitud : Double,
    @SerializedName("profundidad") val profundidad : String,
    @SerializedName("url_imagen") val url_imagen : String
)
