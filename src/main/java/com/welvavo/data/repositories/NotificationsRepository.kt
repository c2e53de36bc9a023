/*
 * Contract for loading the notification list and recording one notification as read.
 */
package com.welvavo.data.repositories

import com.welvavo.main.response.NotificationResponse

interface NotificationsRepository {
    suspend fun fetchNotifications(): List<NotificationResponse>
    suspend fun markAsRead(idNotification: Int)
}
