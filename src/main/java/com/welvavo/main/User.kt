/*
 * Holds a user both as a row of the usuario table and as a Gson object; name is stored in column
 * nombre and the key id in _id.
 */
package com.welvavo.main

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "usuario")
data class User(
    @PrimaryKey
    @ColumnInfo(name = "_id")
    @SerializedName("id")
    var id: Int? = null,
    @ColumnInfo(name = "nombre")
    @SerializedName("nombre")
    var name: String? = null,
    @SerializedName("fbId")
    var fbId: String? = null,
    @SerializedName("webId")
    var webId: Int? = null,
    @SerializedName("email")
    var email: String? = null,
)
