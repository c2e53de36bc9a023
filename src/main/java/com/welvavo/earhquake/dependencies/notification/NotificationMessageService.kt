/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages go to a
 * PushNotificationsViewModel, and each view state it emits is turned into a notification through
 * handleCommonNotificationBehaviour with the service as context. The view model is created lazily
 * and observed from onCreate, before any message is handled. New tokens are sent to the server
 * through the injected TokenManager.
 */
package com.welvavo.earhquake.dependencies.notification

import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepositoryImpl
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.microsoft.appcenter.crashes.Crashes
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

class NotificationMessageService : FirebaseMessagingService() {

    /**
     * Built on first access, which happens in onCreate when the observer is attached.
     */
    val viewModel by lazy {
        PushNotificationsViewModel(
            AnalyticsRepositoryImpl(this)
        )
    }


    override fun onCreate() {
        super.onCreate()

        // The observer stays attached for the service's lifetime and posts a notification for
        // every emitted state.
        viewModel.viewState.observeForever {
            handleCommonNotificationBehaviour(it)
        }
    }

    /**
     * Resolved through Koin on first use, in onNewToken.
     */
    private val tokenManager: TokenManager by inject()

    /**
     * Runs on the service's worker thread, which waits until the device is registered with the
     * new token; a failure is only reported.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        runBlocking {
            runCatching { tokenManager.updateTokenInServer(token) }
                .onFailure { Crashes.trackError(it) }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Results are not returned here; they arrive through the viewState observer attached in
        // onCreate.
        viewModel.handleMessageReceived(remoteMessage.toWrapper())

    }

    companion object {
        const val ARG_DATA_EXTRA = "data_extra"
    }
}
