/*
 * Parcelable location record for passing between Android components. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: id, address, name, latitude,
 * longitude, then the notification flag as an int.
 */
package com.welvavo.main

import android.os.Parcel
import android.os.Parcelable
import com.welvavo.earhquake.utils.extensions.ZERO

data class LocationViewModel(
    val id: Int = 0,
    var address: String,
    var name: String,
    var latitude: Double,
    var longitude: Double,
    val sendNotifications: Boolean
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocationViewModel> = Creator()
    }

    class Creator : Parcelable.Creator<LocationViewModel> {
        override fun createFromParcel(parcel: Parcel) = LocationViewModel(
            id = parcel.readInt(),
            address = parcel.readString()!!,
            name = parcel.readString()!!,
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble(),
            sendNotifications = parcel.readInt() != ZERO
        )

        override fun newArray(size: Int): Array<LocationViewModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(address)
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        // Stored as 1 or 0; on reading, any non-zero value is true.
        parcel.writeInt(if (sendNotifications) 1 else ZERO)
    }

    override fun describeContents(): Int = ZERO
}
