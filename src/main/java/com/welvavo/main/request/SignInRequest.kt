/*
 * Sign-in body with email, password and fbId all optional, and provider defaulting to 1.
 */
package com.welvavo.main.request

import com.google.gson.annotations.SerializedName

data class SignInRequest(
    @SerializedName("email") val email: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("fbId") val fbId: String? = null,
    @SerializedName("provider") val provider: Int? = 1
)
