/*
 * Merges the remote notification list with local read marks kept in the database.
 * fetchNotifications drops every item whose id has a read row, caches what is left, and falls back
 * to that cache when anything in the try block throws. markAsRead writes the rows that later
 * fetches filter on, so the two methods share state only through the notifications table.
 */
package com.welvavo.data.repositories

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.db.ManagerDataBase
import com.welvavo.main.ReadNotifications
import com.welvavo.main.response.NotificationResponse
import com.welvavo.sosmex.lib.manager.CacheManager

class NotificationsRepositoryImpl(
    private val endpoints: EarthquakeEndpoints,
    private val cacheManager: CacheManager,
    private val dataBase: ManagerDataBase
) : NotificationsRepository {

    companion object {
        private const val NOTIFICATIONS_KEY = "notifications_list"
        /**
         * Stored in the read column; fetchNotifications filters on the row's id alone, not on this
         * value.
         */
        private const val READ_STATUS = 1
    }

    override suspend fun markAsRead(idNotification: Int) {
        dataBase.notificationDao().markAsRead(
            ReadNotifications(
                id = idNotification,
                read = READ_STATUS
            )
        )
    }

    /**
     * Example: the server returns ids 1, 2 and 3 and the table holds id 2, so [1, 3] is cached and
     * returned. Each item scans the whole mark list.
     */
    override suspend fun fetchNotifications(): List<NotificationResponse> = try {
        val markedIds = dataBase.notificationDao().readNotifications()
        endpoints.getNotifications()
            .filter { markedIds.none { readNotification -> readNotification.id == it.id } }
            .also { cacheManager.add(key = NOTIFICATIONS_KEY, value = it) }
    } catch (e: Exception) {
        // The cached list was filtered when it was stored, so marks added since then are not
        // applied here. With no cache the result is an empty list rather than an error.
        if (cacheManager.hasItem(key = NOTIFICATIONS_KEY)) {
            (cacheManager.get(NOTIFICATIONS_KEY) as List<*>).filterIsInstance<NotificationResponse>()
        } else {
            emptyList()
        }
    }

}
