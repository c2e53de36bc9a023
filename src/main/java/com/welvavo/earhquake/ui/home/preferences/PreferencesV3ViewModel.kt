/*
 * Keeps the user's earthquake notification choices in the user repository and mirrors them as push
 * topic subscriptions through the token manager. When this view model observes a lifecycle,
 * onCreate subscribes to three fixed topics. The on/off flags and scale names for realtime and Ssn
 * notifications are read and written straight through the repository. Each toggle method first
 * stores the chosen scale's name, then unsubscribes the other two of STRONG, EXTREME and ALL from
 * its topic family, then subscribes or unsubscribes the chosen scale's topic.
 */
package com.welvavo.earhquake.ui.home.preferences

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager
import com.welvavo.earhquake.utils.ScaleIndicator

class PreferencesV3ViewModel(
    private val tokenManager: TokenManager,
    private val userRepository: UserRepository
) : BaseViewModel(), DefaultLifecycleObserver {

    /**
     * This runs only once the view model is added as an observer to a lifecycle. The empty
     * callbacks mean the result of each subscription is ignored.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        tokenManager.subscribeTopic("topic_notifications_v3") {}
        tokenManager.subscribeTopic("topic_send_all_earthquakes") {}
        tokenManager.subscribeTopic("topic_send_all_earthquakes_alert") {}
    }

    /**
     * Read straight from the repository on each call, with no caching here.
     */
    fun isReceiveRealtimeNotifications(): Boolean =
        userRepository.getNotificationsForRealTime()

    fun isReceiveSsnNotifications(): Boolean =
        userRepository.getNotificationsForSnn()

    fun saveReceiveRealtimeNotifications(value: Boolean) {
        userRepository.setNotificationsForRealTime(value)
    }

    fun saveReceiveSsnNotifications(value: Boolean) {
        userRepository.setNotificationsForSnn(value)
    }

    /**
     * Returns the name that toggleToAlert stores from ScaleIndicator.name.
     */
    fun currentScaleForRealtimeNotifications(): String =
        userRepository.getScaleForRealTimeEarthquake()

    fun currentScaleForSnnNotifications(): String =
        userRepository.getScaleForSnnEarthquake()

    /**
     * The scale is saved even when subscribe is false. For example, EXTREME with true unsubscribes
     * the ALL and STRONG alert topics and subscribes the EXTREME one, while EXTREME with false
     * leaves all three unsubscribed.
     */
    fun toggleToAlert(scaleIndicator: ScaleIndicator, subscribe: Boolean) {
        userRepository.setScaleForRealTimeEarthquake(scaleIndicator.name)
        // Any scale other than these three reaches the else branch, which unsubscribes nothing
        // before the final toggle.
        when (scaleIndicator) {
            ScaleIndicator.STRONG -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.ALL.topicForAlert)
                tokenManager.unsubscribeTopic(ScaleIndicator.EXTREME.topicForAlert)
            }

            ScaleIndicator.EXTREME -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.ALL.topicForAlert)
                tokenManager.unsubscribeTopic(ScaleIndicator.STRONG.topicForAlert)
            }

            ScaleIndicator.ALL -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.EXTREME.topicForAlert)
                tokenManager.unsubscribeTopic(ScaleIndicator.STRONG.topicForAlert)
            }

            else -> {}
        }
        // The sibling topics are dropped before this call, so for the three named scales only the
        // chosen one can stay subscribed.
        tokenManager.toggleSubscribe(
            subscribe,
            scaleIndicator.topicForAlert
        )
    }

    /**
     * This follows the same steps as toggleToAlert, but it uses the Ssn scale setting and each
     * scale's topicForNotificationsSsn topic.
     */
    fun toggleToEarthquakesSsn(scaleIndicator: ScaleIndicator, subscribe: Boolean) {
        userRepository.setScaleForSnnEarthquake(scaleIndicator.name)
        when (scaleIndicator) {
            ScaleIndicator.STRONG -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.ALL.topicForNotificationsSsn)
                tokenManager.unsubscribeTopic(ScaleIndicator.EXTREME.topicForNotificationsSsn)
            }

            ScaleIndicator.EXTREME -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.ALL.topicForNotificationsSsn)
                tokenManager.unsubscribeTopic(ScaleIndicator.STRONG.topicForNotificationsSsn)
            }

            ScaleIndicator.ALL -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.EXTREME.topicForNotificationsSsn)
                tokenManager.unsubscribeTopic(ScaleIndicator.STRONG.topicForNotificationsSsn)
            }

            else -> {}
        }
        tokenManager.toggleSubscribe(
            subscribe,
            scaleIndicator.topicForNotificationsSsn
        )
    }
}
