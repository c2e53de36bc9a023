/*
 * Turns incoming push messages into view states for observers of viewState, choosing the state by
 * the message's channel id. handleMessageReceived parses the JSON payload with one shared Gson
 * instance and posts an earthquake or alert state to the LiveData. For remote alerts it then
 * records an analytics event and a OneSignal trigger. Messages on any other channel produce
 * nothing.
 */
package com.welvavo.earhquake.dependencies.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.main.EarthquakeAlert
import com.welvavo.main.Sismo
import com.welvavo.main.wrapper.RemoteMessageWrapper
import com.welvavo.main.wrapper.dataAsJson
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.microsoft.appcenter.crashes.Crashes
import com.onesignal.OneSignal

class PushNotificationsViewModel(
    private val analyticsRepository: AnalyticsRepository
) : BaseViewModel() {

    /**
     * Written with postValue, so a message handled off the main thread still reaches observers,
     * though several quick posts may reach them only as the latest one.
     */
    private val _viewState = MutableLiveData<PushNotificationViewState>()
    val viewState: LiveData<PushNotificationViewState>
        get() = _viewState

    /**
     * Built when the first message needs parsing and reused for every later one.
     */
    private val gsonBuilder: Gson by lazy {
        GsonBuilder().create()
    }

    fun handleMessageReceived(wrapper: RemoteMessageWrapper) {
        // Channels other than these two fall through without posting a state.
        when (wrapper.channelId) {
            "default_avisos" -> {
                if (wrapper.clickAction == "NAVEGAR_SISMO") {
                    // Gson returns null for a null string, so a missing data_extra entry skips the
                    // post instead of emitting an empty earthquake.
                    gsonBuilder.fromJson(wrapper.data?.get("data_extra"), Sismo::class.java)
                        ?.let { sismo ->
                            val pushNotificationAsset = PushNotificationViewState.SendEarthquakeNotification(
                                title = wrapper.message,
                                channelId = wrapper.channelId,
                                earthquake = sismo
                            )
                            _viewState.postValue(pushNotificationAsset)
                        }
                }
            }

            "alerta_remoto" -> {
                // The whole data map, read as JSON, becomes the alert. The state is posted before
                // tracking runs, so a tracking failure cannot hold it back.
                gsonBuilder.fromJson(
                    wrapper.dataAsJson,
                    EarthquakeAlert::class.java
                ).let { alert ->
                    val alertAsset = PushNotificationViewState.SendAlertNotification(
                        title = wrapper.title,
                        text = wrapper.message,
                        channelId = wrapper.channelId,
                        earthquakeAlert = alert
                    )
                    _viewState.postValue(alertAsset)

                    tryTrackAAlertEvent()
                }
            }
        }
    }

    private fun tryTrackAAlertEvent() {
        // Both calls share one try, so if the analytics call throws, the OneSignal trigger is not
        // added. The error goes to Crashes and never reaches handleMessageReceived.
        try {
            analyticsRepository.trackEvent("alert_received")

            OneSignal.addTrigger("alert_received", "success")
        } catch (e: Exception) {
            Crashes.trackError(e)
        }
    }
}
