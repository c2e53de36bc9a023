/*
 * Gathers a received message's fields into one immutable value, and two extension properties use
 * Gson to turn its payload into a JSON string.
 */
package com.welvavo.main.wrapper

import android.net.Uri

import com.google.gson.Gson

data class RemoteMessageWrapper(
    val title: String = "",
    val message: String = "",
    val channelId: String = "",
    val extraData: String = "",
    val image: Uri? = null,
    val clickAction: String = "",
    val data: Map<String, String>? =null
)

val RemoteMessageWrapper.dataToParse: String
get() {
    // A non-empty extraData is returned as is; otherwise a non-empty data map is serialized, and a
    // null or empty map gives "".
    return if (extraData.isNotEmpty()) {
        extraData
    } else {
        data?.let { map ->
            if (map.isNotEmpty()) {
                Gson().toJson(map)
            } else {
                ""
            }
        } ?: ""
    }
}


/**
 * Unlike dataToParse, this ignores extraData, and Gson writes a null map as the text null.
 */
val RemoteMessageWrapper.dataAsJson: String
    get() {
        return Gson().toJson(this.data)
    }
