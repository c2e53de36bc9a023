/*
 * Gson model of the home screen: the newest alert plus lists of recent earthquakes and alerts.
 */
package com.welvavo.main.response

import com.welvavo.main.Sismo
import com.google.gson.annotations.SerializedName

data class HomeFeedResponse(
    @SerializedName("lastAlert")
    val lastAlert: LastAlert,

    @SerializedName("lastEarthquakes")
    val lastEarthquakes: List<Sismo>,

    @SerializedName("lastAlerts")
    val lastAlerts: List<LastAlert>
)
