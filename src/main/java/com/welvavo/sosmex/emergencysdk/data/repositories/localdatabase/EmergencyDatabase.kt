/*
 * Room database holding only the emergency contact table. Its schema version comes from the shared
 * configuration constant, and contacts are reached through the contact DAO.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.localdatabase

import androidx.room.Database
import androidx.room.RoomDatabase

import com.welvavo.sosmex.emergencysdk.data.repositories.localdatabase.dao.ContactDao
import com.welvavo.sosmex.emergencysdk.data.repositories.model.EmergencyContactLocalData

@Database(
    entities = [EmergencyContactLocalData::class],
    version = SdkDataBaseConfiguration.LATEST_VERSION,
)
abstract class EmergencyDatabase : RoomDatabase() {
    abstract fun contactDao(): ContactDao
}
