package com.fenvevo.sismos_v2.io.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets alerts travel in Intent extras. Every field has a default, so Gson leaves
 * absent keys null, and magnitud becomes 0.0.
 */
data class AlertaResponse(
    @SerializedName("id_notificacion")
    @Expose
    var idNotificacion: Int? = null,

    @SerializedName("guid_alert")
    var guid: String? = null,

    @SerializedName("mensaje")
    @Expose
    var mensaje: String? = null,

    @SerializedName("intensidad")
    @Expose
    var intensidad: String? = null,

    @SerializedName("laltitud")
    @Expose
    var laltitud: String? = null,

    @SerializedName("longitud")
    @Expose
    var longitud: String? = null,

    @SerializedName("magnitud")
    @Expose
    var magnitud: Double? = 0.0,

    @SerializedName("profundidad")
    @Expose
    var profundidad: String? = null,

    @SerializedName("fecha")
    var fecha : String? = null,

    @SerializedName("url_imagen")
    var urlImagen: String? = null
) : Serializable
