/*
 * Gson model for one news entry. SerializedName ties each property to its JSON key, and pubDate
 * stays an unparsed string.
 */
package com.welvavo.main.response

import com.google.gson.annotations.SerializedName

data class LastNew (
    @SerializedName("id_noticia")    val id_noticia: Int,
    @SerializedName("title")         val title: String,
    @SerializedName("link")          val link: String,
    @SerializedName("pubDate")       val pubDate: String,
    @SerializedName("description")   val description: String,
    @SerializedName("token")         val token: String
)
