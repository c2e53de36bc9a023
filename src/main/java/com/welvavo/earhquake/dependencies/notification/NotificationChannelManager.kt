/*
 * Contract for creating the app's notification channels and deleting one by id.
 */
package com.welvavo.earhquake.dependencies.notification

interface NotificationChannelManager {
    fun createNotificationChannels()
    fun deleteChannel(channelId: String)
}
