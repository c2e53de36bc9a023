/*
 * Request body pairing a webId with a token; neither is nullable.
 */
package com.welvavo.main.request

import com.google.gson.annotations.SerializedName

data class PurchaseRequest(
    @SerializedName("webId")
    val webId: Int,
    @SerializedName("token")
    val token: String
)
