/*
 * Room DAO for emergency contacts. It reads the name-sorted list as a live flow or a one-off list,
 * inserts or replaces, updates, deletes by id, counts, and looks contacts up by phone.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.localdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.welvavo.sosmex.emergencysdk.data.repositories.model.EmergencyContactLocalData

import kotlinx.coroutines.flow.Flow

@Dao
interface ContactDao {

    /**
     * Room re-emits the whole name-sorted list each time the table changes.
     */
    @Query("SELECT * FROM ${EmergencyContactLocalData.TABLE_NAME} ORDER BY ${EmergencyContactLocalData.COLUMN_CONTACT_NAME} ASC")
    fun fetchAll(): Flow<List<EmergencyContactLocalData>>

    @Query("SELECT * FROM ${EmergencyContactLocalData.TABLE_NAME} ORDER BY ${EmergencyContactLocalData.COLUMN_CONTACT_NAME} ASC")
    suspend fun fetchSingleList(): List<EmergencyContactLocalData>

    /**
     * A row that conflicts with an existing one replaces it instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(contact: EmergencyContactLocalData)

    @Query("DELETE FROM ${EmergencyContactLocalData.TABLE_NAME} where ${EmergencyContactLocalData.COLUMN_ID} = :id")
    suspend fun delete(id: Int)

    @Update
    suspend fun update(contact: EmergencyContactLocalData)

    @Query("SELECT COUNT(*) FROM ${EmergencyContactLocalData.TABLE_NAME}")
    suspend fun contactsCount(): Int

    /**
     * Returns true when at least one row has this phone. A null phone matches no row, because SQL
     * equality with NULL is never true.
     */
    @Query("SELECT EXISTS(SELECT * FROM ${EmergencyContactLocalData.TABLE_NAME} WHERE ${EmergencyContactLocalData.COLUMN_PHONE} = :phone)")
    suspend fun isExists(phone: String?): Boolean

    @Query("SELECT * FROM ${EmergencyContactLocalData.TABLE_NAME} WHERE ${EmergencyContactLocalData.COLUMN_PHONE} = :phone")
    fun single(phone: String?): EmergencyContactLocalData
}
