package com.welvavo.sosmex.emergencysdk.domain.model

/**
 * An emergency contact as the screen shows it. id is null until the contact is stored; phone starts
 * as the given number and is replaced by the normalized one before storing.
 */
class EmergencyContact(
    val id: Int? = null,
    val name: String?,
    phoneNumber: String?,
    val region: String? = null,
) {
    var phone: String? = phoneNumber
}
