/*
 * Room entity for the notifications table, holding per _id a read value whose schema default is 0;
 * @Expose limits Gson to read when exposure filtering is on.
 */
package com.welvavo.main

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.io.Serializable

@Entity(tableName = "notifications")
class ReadNotifications : Serializable {

    @PrimaryKey
    @ColumnInfo(name = "_id")
    var id: Int? = null

    @Expose
    @ColumnInfo(defaultValue = "0")
    var read: Int? = null

    constructor()

    constructor(id: Int, read: Int?) {
        this.id = id
        this.read = read
    }

}
