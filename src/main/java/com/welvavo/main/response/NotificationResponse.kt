/*
 * Every property is nullable with a null default, so JSON keys that are absent, matched
 * case-sensitively, stay null.
 */
package com.welvavo.main.response

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("Id")      val id: Int?  = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Date")    val date: String? = null
)
