/*
 * Gson model of a feed payload that bundles the latest earthquake, notification, alert and news
 * item with a count of new notifications.
 */
package com.welvavo.main.response

import com.google.gson.annotations.SerializedName

data class FeedResponse(
    @SerializedName("last_earthquake")
    val lastEarthquake: LastEarthquake,

    @SerializedName("last_notification")
    val lastNotification: LastNotification,

    @SerializedName("last_alert")
    val lastEarthquakeAlert: LastEarthquakeAlert,

    @SerializedName("last_new")
    val lastNew: LastNew,

    @SerializedName("new_notification")
    val newNotification: Int
)
