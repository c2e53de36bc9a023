package com.welvavo.sosmex.emergencysdk.domain.model

import kotlinx.serialization.Serializable

/**
 * Only user is required; phones and isTest are var so they can change after construction.
 */
@Serializable
internal data class EmergencyServiceRequest (
    // Basic info
    val user: UserRequest,

    // Emergency info
    var phones: List<PhoneRequest>? = null,
    var isTest: Boolean = false, // Optional, default false
    val coordinates: Coordinates? = null,
    val triggerBy: String? = null, // Optional
)
