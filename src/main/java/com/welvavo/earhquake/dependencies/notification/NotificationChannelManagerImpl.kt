/*
 * Registers the app's notification channels with the system once and deletes channels by id,
 * reporting both actions to analytics. A flag kept in SharedPreferences records that registration
 * happened, so later calls to createNotificationChannels do nothing until the preferences are
 * cleared. Both methods do nothing below Android O, where notification channels don't exist.
 */
package com.welvavo.earhquake.dependencies.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository

class NotificationChannelManagerImpl(
    private val context: Context,
    private val analyticsRepository: AnalyticsRepository,
    private val preferences: SharedPreferences
) : NotificationChannelManager {

    /**
     * Resolved once when the manager is constructed and reused by both methods.
     */
    private val notificationManager: NotificationManager =
        context.getSystemService(NotificationManager::class.java)

    /**
     * Backed directly by preferences: each read goes to SharedPreferences with a default of false,
     * and each write is saved asynchronously through apply().
     */
    private var alreadyRegisterNewChannels: Boolean
        get() = preferences.getBoolean(ALREADY_REGISTER_NEW_CHANNEL, false)
        set(value) = preferences.edit().putBoolean(ALREADY_REGISTER_NEW_CHANNEL, value).apply()

    /**
     * The id, the name (resolved from its string resource) and the importance come from the type;
     * the type's configure then applies any further settings to the channel before it is returned.
     */
    fun createChannel(type: ChannelType): NotificationChannel {
        return NotificationChannel(
            type.id,
            context.getString(type.nameResId),
            type.importance
        ).also { channel ->
            type.configure(channel, context)
        }
    }

    override fun createNotificationChannels() {
        // Channels are built only on O and above, since NotificationChannel does not exist
        // earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !alreadyRegisterNewChannels) {
            val channels = listOf(
                createChannel(ChannelType.AlertLegacy),
                createChannel(ChannelType.AlertHigh),
                createChannel(ChannelType.AlertModerate),
                createChannel(ChannelType.AlertLight),
                createChannel(ChannelType.SimulacrumRemote),
                createChannel(ChannelType.SimulacrumLocal),
                createChannel(ChannelType.DefaultNotification)
            )

            // All seven channels are registered in one call.
            notificationManager.createNotificationChannels(channels)
            analyticsRepository.trackEvent(NEW_CHANNELS_REGISTERED)
            // Set only after registration and tracking have run, so if either throws, the flag
            // stays false and a later call tries again.
            alreadyRegisterNewChannels = true
        }
    }

    override fun deleteChannel(channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.notificationChannels.firstOrNull { channel ->
                channel.id == channelId
            }
            // On O and above the removal event is tracked on every call, whether or not a channel
            // with that id existed.
            notificationManager.deleteNotificationChannel(channelId)
            analyticsRepository.trackEvent(CHANNEL_REMOVED)
        }
    }

    companion object {
        const val ALREADY_REGISTER_NEW_CHANNEL = "alreadyRegisterNewChannels"
        const val NEW_CHANNELS_REGISTERED = "new_channels_registed"
        const val CHANNEL_REMOVED = "notification_channel_removed"
    }
}
