package com.welvavo.main

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved place. A null id lets the database assign the next key on insert.
 */
@Entity(tableName = "locations")
class Location {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int? = null

    var address: String = ""

    var name: String = ""

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    @ColumnInfo(defaultValue = "0")
    var sendNotifications: Boolean = false
}
