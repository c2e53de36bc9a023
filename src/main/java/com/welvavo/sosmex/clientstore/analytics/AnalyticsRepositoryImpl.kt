/*
 * Forwards each analytics call to Firebase Analytics. The Firebase instance is resolved from the
 * given context.
 */
package com.welvavo.sosmex.clientstore.analytics

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsRepositoryImpl(
    private val context: Context
) : AnalyticsRepository {
    /**
     * The Firebase instance is created on the first call of any method, not when this class is
     * constructed.
     */
    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    override fun setUserProperty(property: String, value: String) {
        firebaseAnalytics.setUserProperty(property, value)
    }

    /**
     * A page start is logged as the standard screen-view event, with the page as its screen name.
     */
    override fun onPageStarted(page: String) {
        val bundle = bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to page
        )
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun trackEvent(eventName: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(eventName, bundle)
    }
}
