/*
 * Holds a user's uuid, name, region and premium flag (false by default), parcelable for Android
 * and serializable with kotlinx.
 */
package com.welvavo.sosmex.emergencysdk.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UserRequest(val uuid: String, val name: String, val region: String, val isPremium: Boolean = false) : Parcelable
