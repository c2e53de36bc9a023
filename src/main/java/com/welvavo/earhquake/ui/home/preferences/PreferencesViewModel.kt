/*
 * Turns simple preference switches into push topic subscriptions through the toggleSubscribe
 * extension, and stores no state of its own.
 */
package com.welvavo.earhquake.ui.home.preferences

import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager

class PreferencesViewModel(
    private val tokenManager: TokenManager
) : BaseViewModel() {

    companion object {
        /**
         * A magnitude at or above this value counts as major.
         */
        private const val MAX_MAGNITUDE = 5
    }

    fun onSendEarthquake(send: Boolean) {
        tokenManager.toggleSubscribe(send, "topic_send_all_earthquakes")
    }

    fun onSendNews(send: Boolean) {
        tokenManager.toggleSubscribe(send, "topic_send_news")
    }

    /**
     * Input that is not an integer string, such as "4.5" or an empty string, is ignored and no
     * topic changes. For example, "5" subscribes the major topic and unsubscribes the minor one,
     * while "3" does the reverse.
     */
    fun onSendMagnitude(magnitude: String) {
        magnitude.toIntOrNull()?.let { magnitudeAmount ->
            if (magnitudeAmount >= MAX_MAGNITUDE) {
                tokenManager.toggleSubscribe(true, "topic_send_major_earthquakes")
                tokenManager.toggleSubscribe(false, "topic_send_minor_earthquakes")
            } else {
                tokenManager.toggleSubscribe(true, "topic_send_minor_earthquakes")
                tokenManager.toggleSubscribe(false, "topic_send_major_earthquakes")
            }
        }
    }
}
