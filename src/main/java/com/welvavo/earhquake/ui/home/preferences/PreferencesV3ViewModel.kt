package com.welvavo.earhquake.ui.home.preferences

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager
import com.welvavo.earhquake.utils.ScaleIndicator

/**
 * Keeps notification topic subscriptions in step with the scale choices saved through
 * UserRepository.
 */
class PreferencesV3ViewModel(
    private val tokenManager: TokenManager,
    private val userRepository: UserRepository
) : BaseViewModel(), DefaultLifecycleObserver {

    /**
     * Runs each time the observed owner is created, so these three topics are re-subscribed on
     * every creation and the results are ignored.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        tokenManager.subscribeTopic("topic_notifications_v3") {}
        tokenManager.subscribeTopic("topic_send_all_earthquakes") {}
        tokenManager.subscribeTopic("topic_send_all_earthquakes_alert") {}
    }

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

    fun currentScaleForRealtimeNotifications(): String =
        userRepository.getScaleForRealTimeEarthquake()

    fun currentScaleForSnnNotifications(): String =
        userRepository.getScaleForSnnEarthquake()

    /**
     * The scale name is saved even when subscribe is false.
     */
    fun toggleToAlert(scaleIndicator: ScaleIndicator, subscribe: Boolean) {
        userRepository.setScaleForRealTimeEarthquake(scaleIndicator.name)
        // For STRONG, EXTREME and ALL, the other two alert topics are dropped first, so at most
        // one of these three stays subscribed. With subscribe false, all three end up
        // unsubscribed. Any other scale leaves them as they are.
        when (scaleIndicator) {
            ScaleIndicator.STRONG -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.ALL.getTopicForAlert())
                tokenManager.unsubscribeTopic(ScaleIndicator.EXTREME.getTopicForAlert())
            }

            ScaleIndicator.EXTREME -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.ALL.getTopicForAlert())
                tokenManager.unsubscribeTopic(ScaleIndicator.STRONG.getTopicForAlert())
            }

            ScaleIndicator.ALL -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.EXTREME.getTopicForAlert())
                tokenManager.unsubscribeTopic(ScaleIndicator.STRONG.getTopicForAlert())
            }

            else -> {}
        }
        // Runs last so the chosen topic is not undone by the cleanup above.
        tokenManager.toggleSubscribe(
            subscribe,
            scaleIndicator.getTopicForAlert()
        )
    }

    fun toggleToEarthquakesSsn(scaleIndicator: ScaleIndicator, subscribe: Boolean) {
        userRepository.setScaleForSnnEarthquake(scaleIndicator.name)
        // Same rule as toggleToAlert, but for the SSN notification topics.
        when (scaleIndicator) {
            ScaleIndicator.STRONG -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.ALL.getTopicForNotificationsSsn())
                tokenManager.unsubscribeTopic(ScaleIndicator.EXTREME.getTopicForNotificationsSsn())
            }

            ScaleIndicator.EXTREME -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.ALL.getTopicForNotificationsSsn())
                tokenManager.unsubscribeTopic(ScaleIndicator.STRONG.getTopicForNotificationsSsn())
            }

            ScaleIndicator.ALL -> {
                tokenManager.unsubscribeTopic(ScaleIndicator.EXTREME.getTopicForNotificationsSsn())
                tokenManager.unsubscribeTopic(ScaleIndicator.STRONG.getTopicForNotificationsSsn())
            }

            else -> {}
        }
        tokenManager.toggleSubscribe(
            subscribe,
            scaleIndicator.getTopicForNotificationsSsn()
        )
    }
}
