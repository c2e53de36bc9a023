/*
 * Stores notifications marked as read and returns all of them.
 */
package com.welvavo.main.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welvavo.main.ReadNotifications

@Dao
interface NotificationDao {

    @Query("SELECT * FROM notifications")
    fun readNotifications(): List<ReadNotifications>

    /**
     * REPLACE lets marking the same notification again overwrite its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun markAsRead(reaNotifications: ReadNotifications)

}
