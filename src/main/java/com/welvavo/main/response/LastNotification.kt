/*
 * Gson model for one notification: an integer id, plus message and date kept as text.
 */
package com.welvavo.main.response

import com.google.gson.annotations.SerializedName

data class LastNotification (
    @SerializedName("id_notificacion")  val id_notificacion: Int,
    @SerializedName("mensaje")          val mensaje: String,
    @SerializedName("fecha")            val fecha: String
)
