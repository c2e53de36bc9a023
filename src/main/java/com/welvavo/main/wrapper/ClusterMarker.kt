/*
 * Immutable, Java-serializable record of a titled position with a magnitude, in which only fecha
 * must be non-null.
 */
package com.welvavo.main.wrapper

import java.io.Serializable

data class ClusterMarker(
    val title: String?,
    val latitude: Double?,
    val longitude: Double?,
    val magnitud: Double?,
    val fecha: String
) : Serializable
