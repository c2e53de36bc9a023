/*
 * Declares analytics calls for custom events, user properties and page views; event bundles
 * default empty.
 */
package com.welvavo.sosmex.clientstore.analytics

import android.os.Bundle

interface AnalyticsRepository {
    fun trackEvent(eventName: String, bundle: Bundle = Bundle())
    fun setUserProperty(property: String, value: String)
    fun onPageStarted(page: String)
}
