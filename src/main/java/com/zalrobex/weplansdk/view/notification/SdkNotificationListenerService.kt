package com.zalrobex.weplansdk.view.notification

import android.annotation.SuppressLint
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.RestartRules

import java.util.concurrent.TimeUnit

/**
 * NotificationListenerService that snoozes the SDK's own notification and the system foreground apps notification
 */
@SuppressLint("NewApi")
internal class SdkNotificationListenerService : NotificationListenerService() {

    companion object {
        @JvmField
        val dayInMillis: Long = TimeUnit.DAYS.toMillis(1)
    }

    /**
     * Initialization code once the service is ready to receive notifications
     */
    override fun onListenerConnected() {
        super.onListenerConnected()
        Logger.Log.info("NotificationListener Connected")
        // State is reset on both connect and disconnect, so nothing carries over from an earlier
        // binding.
        clearState()
    }

    /**
     * Clean code once the service is disconnected
     */
    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        Logger.Log.info("NotificationListener Disconnected")
        clearState()
    }

    /**
     * Once a notification is posted on the status bar, check the source and snooze it for a day
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        super.onNotificationPosted(sbn)
        // Only these two matches are snoozed, and both require
        // RestartRules.canSnoozeNotifications(). Every other notification returns before the
        // snooze call.
        when {
            isAppNotification(sbn) -> Logger.Log.info("Snooze custom notification")
            isSystemForegroundNotification(sbn) -> Logger.Log.info("Snooze System notification")
            else -> return
        }
        // The notification is hidden by its key for one day.
        snoozeNotification(sbn.key, dayInMillis)
    }

    /**
     * Only delegates to the superclass; removals need no handling here.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
    }

    fun clearState() {
        // Nothing to do for now
    }

    // Checks if the notification is this app's own notification
    fun isAppNotification(sbn: StatusBarNotification) = RestartRules.canSnoozeNotifications() &&
            sbn.packageName == applicationContext.packageName &&
            sbn.id == 27071987

    // Checks if the notification is the system's foreground apps notification
    fun isSystemForegroundNotification(sbn: StatusBarNotification) = RestartRules.canSnoozeNotifications() &&
            sbn.packageName == "android" &&
            sbn.notification.extras.containsKey("android.foregroundApps")

}
