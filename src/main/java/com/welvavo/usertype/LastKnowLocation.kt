/*
 * Latitude and longitude pair that Gson serializes under the keys lat and lng.
 */
package com.welvavo.usertype

import com.google.gson.annotations.SerializedName

data class LastKnowLocation(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double
)
