/*
 * Declares the contact store contract: existence checks, lookup by phone, adding, listing and
 * deleting emergency contacts, mostly as suspending calls.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.repositories

import com.welvavo.sosmex.emergencysdk.data.repositories.model.EmergencyContactLocalData
import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyContact
import kotlinx.coroutines.flow.Flow

interface ContactsRepository {
    suspend fun hasContacts(): Boolean
    suspend fun isExists(phone: String?): Boolean
    suspend fun single(phone: String?): EmergencyContactLocalData
    suspend fun add(contact: EmergencyContact)
    suspend fun fetchSingleList(): List<EmergencyContact>
    /**
     * The only non-suspending member: a Flow of stored rows instead of a one-shot list.
     */
    fun fetch(): Flow<List<EmergencyContactLocalData>>
    suspend fun delete(id: Int)
}
