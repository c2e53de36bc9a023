package com.welvavo.data.repositories.user

import com.welvavo.main.User

/**
 * The signed-in user (one row of the usuario table) and the settings kept for this device.
 */
interface UserRepository {

    /**
     * Kept across launches; the disclaimer shows until this is set to false.
     */
    var shouldShowDisclaimer: Boolean

    /**
     * Null when nobody is signed in.
     */
    fun currentUser(): User?

    fun exists(): Boolean

    fun add(user: User)

    fun update(user: User)

    /**
     * Removes the signed-in user and its premium flag; the device settings stay.
     */
    fun deleteData()

    fun isPro(): Boolean

    fun setPro(isPro: Boolean)

    fun isAppIntroShow(): Boolean?

    fun appIntroShow(isShow: Boolean)

    fun getNotificationsForRealTime(): Boolean

    fun setNotificationsForRealTime(value: Boolean)

    fun getNotificationsForSnn(): Boolean

    fun setNotificationsForSnn(value: Boolean)

    /**
     * The name of the chosen ScaleIndicator.
     */
    fun getScaleForRealTimeEarthquake(): String

    fun setScaleForRealTimeEarthquake(scale: String)

    fun getScaleForSnnEarthquake(): String

    fun setScaleForSnnEarthquake(scale: String)

    /**
     * Throws IllegalStateException when nobody is signed in or the user has no web id.
     */
    suspend fun getCurrentWebId(): Int
}
