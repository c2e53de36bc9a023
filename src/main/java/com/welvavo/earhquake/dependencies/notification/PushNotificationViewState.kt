/*
 * Outcomes the push view model emits: one carries an earthquake for a detail notification with an
 * image, the other an earthquake alert that triggers the alarm behaviour.
 */
package com.welvavo.earhquake.dependencies.notification

import com.welvavo.main.EarthquakeAlert
import com.welvavo.main.Sismo

sealed class PushNotificationViewState {
    data class SendEarthquakeNotification(
        val title: String,
        val channelId: String,
        val earthquake: Sismo
    ) : PushNotificationViewState()

    /**
     * channelId is carried in the state, but the alert handler posts to its own fixed channel.
     */
    data class SendAlertNotification(
        val title: String,
        val text: String,
        val channelId: String,
        val earthquakeAlert: EarthquakeAlert
    ): PushNotificationViewState()
}
