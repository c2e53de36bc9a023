/*
 * Carries a sign-in result decoded by Gson from its JSON keys; a missing success flag stays false
 * and userId stays 0.
 */
package com.welvavo.main.response

import com.google.gson.annotations.SerializedName

data class SignInResponse (

    @SerializedName("exito")
    var success : Boolean = false,
    @SerializedName("mensaje")
    var message : String? = null,
    @SerializedName("idUsuario")
    var userId : Int = 0,
    @SerializedName("nombreUsuario")
    var userName : String? = null

)
