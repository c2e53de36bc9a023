/*
 * Gson wrapper for a reply carrying one optional "mensaje" text.
 */
package com.welvavo.main.response

import com.google.gson.annotations.SerializedName

data class JsonResponse(
    @SerializedName("mensaje")
    var message: String? = null
)
