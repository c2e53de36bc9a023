/*
 * Serializable alert data holding magnitude, place, date, notification channel and an optional
 * sound flag that defaults to false.
 */
package com.welvavo.main

import java.io.Serializable

data class EarthquakeAlert(
    val magnitude: String,
    val location: String,
    val date: String,
    val channelId: String,
    val requiresSound: Boolean? = false
) : Serializable
