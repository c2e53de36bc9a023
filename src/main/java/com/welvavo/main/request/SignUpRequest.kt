/*
 * Sign-up body with the sign-in fields plus nombre, notificado and hId; every field may be null
 * and provider defaults to 1.
 */
package com.welvavo.main.request

import com.google.gson.annotations.SerializedName

data class SignUpRequest(
    @SerializedName("email") val email: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("nombre") val nombre: String? = null,
    @SerializedName("notificado") val notificado: Int? = null,
    @SerializedName("fbId") val fbId: String? = null,
    @SerializedName("provider") val provider: Int? = 1,
    @SerializedName("hId") val hId: String? = null,
)
