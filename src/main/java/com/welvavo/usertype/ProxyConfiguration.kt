package com.welvavo.usertype

import com.google.gson.annotations.SerializedName

/**
 * Proxy Configuration
 */
data class ProxyConfiguration(
    @SerializedName("urlBase")
    val urlBase: String,
    @SerializedName("endPoint")
    val endPoint: String
)
