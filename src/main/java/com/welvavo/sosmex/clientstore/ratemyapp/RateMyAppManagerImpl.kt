package com.welvavo.sosmex.clientstore.ratemyapp

import android.app.Activity
import android.content.SharedPreferences

/**
 * Keeps the count of openings and whether the review was asked for in preferences.
 */
class RateMyAppManagerImpl(
    private val preferences: SharedPreferences,
    private val opensBeforeReview: Int,
    private val storeReviewStrategy: StoreReviewStrategy,
) : RateMyAppManager {

    override fun increaseAppOpen() {
        preferences.edit().putInt(KEY_APP_OPENS, preferences.getInt(KEY_APP_OPENS, 0) + 1).apply()
    }

    override fun tryShowReviewFlow(activity: Activity) {
        if (preferences.getBoolean(KEY_REVIEW_ASKED, false) ||
            preferences.getInt(KEY_APP_OPENS, 0) < opensBeforeReview
        ) return
        preferences.edit().putBoolean(KEY_REVIEW_ASKED, true).apply()
        storeReviewStrategy.launchReview(activity)
    }

    companion object {
        private const val KEY_APP_OPENS = "rate_my_app_opens"
        private const val KEY_REVIEW_ASKED = "rate_my_app_review_asked"
    }
}
