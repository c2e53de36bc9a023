/*
 * Flattens a Firebase RemoteMessage into a RemoteMessageWrapper. Each field comes from the data
 * payload when its key is present, and otherwise from the notification payload.
 */
package com.welvavo.earhquake.dependencies.notification

import android.net.Uri

import com.welvavo.main.wrapper.RemoteMessageWrapper
import com.google.firebase.messaging.RemoteMessage

fun RemoteMessage.toWrapper(): RemoteMessageWrapper {
    val data = this.data
    val hasTitle = this.data.containsKey("title")
    val title = if (hasTitle) {
        data["title"]
    } else {
        notification?.title
    } ?: ""

    // body wins over alert. A data map with only alert set yields that text, and with neither key
    // and no notification the message is empty.
    val message = when {
        this.data.containsKey("body") -> data["body"]
        this.data.containsKey("alert") -> data["alert"]
        else -> notification?.body
    } ?: ""


    val channelId = when {
        this.data.containsKey("android_channel_id") -> data["android_channel_id"]
        this.data.containsKey("oth_chnl") -> data["oth_chnl"]
        else -> notification?.channelId
    } ?: ""

    // Unlike the text fields, the image stays null when neither payload supplies one.
    val imageUri: Uri? = if (this.data.containsKey("image")) {
        Uri.parse(data["image"])
    } else {
        notification?.imageUrl
    }

    val clickAction = if (this.data.containsKey("click_action")) {
        data["click_action"]
    } else {
        notification?.clickAction
    } ?: ""

    // data_extra is read only from the data payload, so it has no notification fallback.
    val dataExtra = data["data_extra"] ?: ""

    return RemoteMessageWrapper(
        title = title,
        message = message,
        channelId = channelId,
        dataExtra,
        imageUri,
        clickAction = clickAction,
        data = this.data
    )
}
