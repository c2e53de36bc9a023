/*
 * Gson alert model with intensity, message and date strings, optionally linked to the Sismo that
 * describes the earthquake.
 */
package com.welvavo.main.response

import com.welvavo.main.Sismo
import com.google.gson.annotations.SerializedName

data class LastAlert(
    @SerializedName("intensidad")
    val intensidad: String,

    @SerializedName("mensaje")
    val mensaje: String,

    @SerializedName("fecha")
    val fecha: String,

    @SerializedName("infoEarthquake")
    val infoEarthquake: Sismo? = null
)
