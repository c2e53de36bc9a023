/*
 * Converts contacts returned by the contact picker, and rows read from the local Room table, into
 * the domain EmergencyContact, one at a time or for a whole list.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.mapper

import com.welvavo.sosmex.emergencysdk.data.repositories.model.EmergencyContactLocalData
import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyContact
import com.deepakkumardk.kontactpickerlib.model.MyContacts

/**
 * A null name or number from the picker becomes an empty string; id and region are not passed, so
 * EmergencyContact's defaults fill them.
 */
internal fun MyContacts.toViewModel() = EmergencyContact(
    name = contactName ?: "",
    phoneNumber = contactNumber ?: "",
)

internal fun List<MyContacts>.toViewModel() = map { it.toViewModel() }

/**
 * Carries the row's id and region across, so contacts read from the database keep their primary
 * key.
 */
internal fun EmergencyContactLocalData.toViewModel() =
    EmergencyContact(
        id = id,
        name = name,
        phoneNumber = phone,
        region = region,
    )

internal fun List<EmergencyContactLocalData>.toContactViewModel() = map { it.toViewModel() }
