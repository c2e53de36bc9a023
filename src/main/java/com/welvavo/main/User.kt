package com.welvavo.main

import com.google.gson.annotations.SerializedName

/**
 * JSON key nombre maps to name; every field may be null.
 */
data class User(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("nombre")
    var name: String? = null,
    @SerializedName("fbId")
    var fbId: String? = null,
    @SerializedName("webId")
    var webId: Int? = null,
    @SerializedName("email")
    var email: String? = null,
)
