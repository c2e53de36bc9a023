/*
 * Serializable phone entry whose name and number both default to null.
 */
package com.welvavo.sosmex.emergencysdk.domain.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PhoneRequest (
    val name: String? = null, // Optional
    val phone: String? = null // Optional
)
