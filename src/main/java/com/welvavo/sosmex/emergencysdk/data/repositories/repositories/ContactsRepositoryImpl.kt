/*
 * Implements the contact store by handing each call to the DAO of the injected database, holding
 * no state of its own. Domain contacts become local rows on add, and rows are mapped back to
 * domain contacts only in fetchSingleList.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.repositories

import com.welvavo.sosmex.emergencysdk.data.repositories.localdatabase.EmergencyDatabase
import com.welvavo.sosmex.emergencysdk.data.repositories.mapper.toContactViewModel
import com.welvavo.sosmex.emergencysdk.data.repositories.model.EmergencyContactLocalData
import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyContact
import kotlinx.coroutines.flow.Flow

class ContactsRepositoryImpl(private val emergencyDatabase: EmergencyDatabase) : ContactsRepository {

    /**
     * True when at least one row exists; an empty table gives false.
     */
    override suspend fun hasContacts() = emergencyDatabase.contactDao().contactsCount() > 0

    override suspend fun isExists(phone: String?) = emergencyDatabase.contactDao().isExists(phone)

    override suspend fun single(phone: String?) = emergencyDatabase.contactDao().single(phone)

    /**
     * A null name, phone or region is stored as an empty string, so these columns get no nulls
     * from this path.
     */
    override suspend fun add(contact: EmergencyContact) {
        emergencyDatabase.contactDao()
            .add(
                EmergencyContactLocalData(
                    name = contact.name.orEmpty(),
                    phone = contact.phone.orEmpty(),
                    region = contact.region.orEmpty()
                )
            )
    }

    override suspend fun fetchSingleList(): List<EmergencyContact> =
        emergencyDatabase.contactDao().fetchSingleList().toContactViewModel()

    /**
     * Passes the DAO Flow through unmapped, so collectors receive local rows, not domain contacts.
     */
    override fun fetch() = emergencyDatabase.contactDao().fetchAll()

    override suspend fun delete(id: Int) = emergencyDatabase.contactDao().delete(id)
}
