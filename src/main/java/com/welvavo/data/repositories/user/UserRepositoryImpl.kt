/*
 * The user row is read and written through the database's user DAO, and every flag and choice
 * through SharedPreferences. Preference writes use apply, so they are written to disk in the
 * background while reads in this process see the new value at once. deleteData is the only method
 * that touches both stores, and getCurrentWebId is the only one that moves its work off the
 * calling thread.
 */
package com.welvavo.data.repositories.user

import android.content.SharedPreferences
import com.welvavo.data.Constants.AppConfig
import com.welvavo.data.db.ManagerDataBase
import com.welvavo.main.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user row lives in the database, the flags and notification choices in preferences under
 * the AppConfig keys. Notifications default to on and scales to ALL, as the onboarding sets them.
 */
class UserRepositoryImpl(
    private val preferences: SharedPreferences,
    private val db: ManagerDataBase,
) : UserRepository {

    override var shouldShowDisclaimer: Boolean
        get() = preferences.getBoolean(AppConfig.SHOULD_SHOW_DISCLAIMER, true)
        set(value) = preferences.edit().putBoolean(AppConfig.SHOULD_SHOW_DISCLAIMER, value).apply()

    /**
     * With several rows, whichever the DAO lists first counts as the signed-in user; with none,
     * null.
     */
    override fun currentUser(): User? = db.userDao().getUsers().firstOrNull()

    override fun exists(): Boolean = db.userDao().existsUser() > 0

    override fun add(user: User) = db.userDao().insertUser(user)

    override fun update(user: User) = db.userDao().updateUser(user)

    override fun deleteData() {
        db.userDao().truncate()
        // Once this key is removed, isPro reads its false default until setPro is called again.
        preferences.edit().remove(AppConfig.IS_PRO_USER).apply()
    }

    override fun isPro(): Boolean = preferences.getBoolean(AppConfig.IS_PRO_USER, false)

    override fun setPro(isPro: Boolean) =
        preferences.edit().putBoolean(AppConfig.IS_PRO_USER, isPro).apply()

    /**
     * Nullable in the interface, but getBoolean always yields a value here: false when the key was
     * never written.
     */
    override fun isAppIntroShow(): Boolean? = preferences.getBoolean(AppConfig.SHOW_SLIDER, false)

    override fun appIntroShow(isShow: Boolean) =
        preferences.edit().putBoolean(AppConfig.SHOW_SLIDER, isShow).apply()

    override fun getNotificationsForRealTime(): Boolean =
        preferences.getBoolean(AppConfig.SEND_NOTIFICATION_FOR_REALTIME_NOTIFICATION, true)

    override fun setNotificationsForRealTime(value: Boolean) = preferences.edit()
        .putBoolean(AppConfig.SEND_NOTIFICATION_FOR_REALTIME_NOTIFICATION, value).apply()

    override fun getNotificationsForSnn(): Boolean =
        preferences.getBoolean(AppConfig.SEND_NOTIFICATION_FOR_SNN_NOTIFICATION, true)

    override fun setNotificationsForSnn(value: Boolean) = preferences.edit()
        .putBoolean(AppConfig.SEND_NOTIFICATION_FOR_SNN_NOTIFICATION, value).apply()

    /**
     * No stored value, or a stored null, falls back to DEFAULT_SCALE; any other string is returned
     * as stored, even one that names no ScaleIndicator.
     */
    override fun getScaleForRealTimeEarthquake(): String =
        preferences.getString(AppConfig.SCALE_FOR_REALTIME_NOTIFICATION, null) ?: DEFAULT_SCALE

    override fun setScaleForRealTimeEarthquake(scale: String) =
        preferences.edit().putString(AppConfig.SCALE_FOR_REALTIME_NOTIFICATION, scale).apply()

    override fun getScaleForSnnEarthquake(): String =
        preferences.getString(AppConfig.SCALE_FOR_SNN_NOTIFICATION, null) ?: DEFAULT_SCALE

    override fun setScaleForSnnEarthquake(scale: String) =
        preferences.edit().putString(AppConfig.SCALE_FOR_SNN_NOTIFICATION, scale).apply()

    /**
     * The database read runs on the IO dispatcher; the safe call turns both no user and a user
     * without webId into one null, which checkNotNull turns into IllegalStateException.
     */
    override suspend fun getCurrentWebId(): Int = withContext(Dispatchers.IO) {
        checkNotNull(currentUser()?.webId) { "No signed-in user with a web id" }
    }

    companion object {
        // ScaleIndicator.ALL.name
        private const val DEFAULT_SCALE = "ALL"
    }
}
