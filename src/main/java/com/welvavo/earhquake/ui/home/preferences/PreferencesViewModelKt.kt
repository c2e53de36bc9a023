/*
 * Picks between subscribing to a topic and unsubscribing from it based on a flag.
 */
@file:JvmName("PreferencesViewModelKt")

package com.welvavo.earhquake.ui.home.preferences

import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager

/**
 * The result callback defaults to a no-op and goes unchanged to whichever call runs.
 */
fun TokenManager.toggleSubscribe(
    subscribe: Boolean,
    topic: String,
    result: (Boolean) -> Unit = {}
) {
    if (subscribe) {
        subscribeTopic(topic, result)
    } else {
        unsubscribeTopic(topic, result)
    }
}
