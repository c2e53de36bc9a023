/*
 * Room entity for one saved emergency contact, stored as one row of the emergency_contacts table
 * with a generated integer key.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because autoGenerate is set, inserting a row whose id is left at 0 lets Room assign the next
 * key, which is later read back through the id column.
 */
@Entity(tableName = "emergency_contacts")
data class EmergencyContactLocalData(
    @PrimaryKey(
        autoGenerate = true
    ) @ColumnInfo(name = "id") val id: Int = 0,
    @ColumnInfo(name = "name") val name: String = "",
    @ColumnInfo(name = "phone") val phone: String = "",
    @ColumnInfo(name = "region") val region: String = ""
) {
    /**
     * The names the DAO's queries use; they must stay equal to the annotations above.
     */
    companion object {
        const val TABLE_NAME = "emergency_contacts"
        const val COLUMN_ID = "id"
        const val COLUMN_CONTACT_NAME = "name"
        const val COLUMN_PHONE = "phone"
    }
}
