/*
 * Holds one earthquake record that Gson fills from JSON. SerializedName binds each property to its
 * JSON key, so a Kotlin name can differ from its key, as url_imagen becomes urlImagen.
 */
package com.welvavo.main.response

import com.google.gson.annotations.SerializedName

data class LastEarthquake (
    @SerializedName("id") val id: Int,
    @SerializedName("token") val token: String,
    @SerializedName("laltitud") val laltitud : Double,
    @SerializedName("longitud") val longitud : Double,
    @SerializedName("magnitud") val magnitud : Double,
    @SerializedName("fecha") val fecha : String,
    @SerializedName("profundidad") val profundidad : String,
    @SerializedName("detalles") val detalles : String,
    @SerializedName("id_usuario") val id_usuario : String,
    @SerializedName("url_imagen") val urlImagen : String
)
