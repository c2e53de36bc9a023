/*
 * Models one earthquake record that Room keeps in the sismo table and Gson turns into and out of
 * JSON. The urlImagen key also reads url_imagen on input, and the detalles getter strips a leading
 * magnitude prefix.
 */
package com.welvavo.main

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity(tableName = "sismo")
class Sismo : Serializable {

    @Expose
    @SerializedName("token")
    var token: String? = null

    @Expose
    @SerializedName("laltitud")
    var laltitud: Float? = null

    @Expose
    @SerializedName("longitud")
    var longitud: Float? = null

    @Expose
    @SerializedName("urlImagen", alternate = ["url_imagen"])
    var urlImagen: String? = null

    @Expose
    @SerializedName("fecha")
    var fecha: String? = null

    @Expose
    @SerializedName("magnitud")
    var magnitud: String? = null

    // Returns the details without the leading "<magnitud>," prefix
    @Expose
    @SerializedName("detalles")
    var detalles: String? = null
        get() = field?.substringAfter("$magnitud,") ?: field

    @PrimaryKey
    @ColumnInfo(name = "_id")
    var id: Int? = null

    /**
     * Ignore keeps this computed distance out of the table; it starts at 0.0.
     */
    @Ignore
    var distanceKilometers: Double? = 0.0

    /**
     * The plain builder excludes no fields, so Expose has no effect here and distanceKilometers
     * also appears in the output.
     */
    override fun toString(): String {
        val gson = GsonBuilder().create()
        return gson.toJson(this, Sismo::class.java)
    }

    companion object {
        fun fromJson(json: String): Sismo {
            val gson = GsonBuilder().create()
            return gson.fromJson(json, Sismo::class.java)
        }
    }
}
