package com.welvavo.sosmex.emergencysdk.domain.model

import kotlinx.serialization.Serializable

/**
 * Where the SOS was triggered, in decimal degrees.
 */
@Serializable
internal data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
