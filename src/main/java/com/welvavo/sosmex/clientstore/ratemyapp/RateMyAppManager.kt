package com.welvavo.sosmex.clientstore.ratemyapp

import android.app.Activity

interface RateMyAppManager {

    /**
     * Counts one more opening of the app.
     */
    fun increaseAppOpen()

    /**
     * Asks for a review once the app has been opened often enough, and only once.
     */
    fun tryShowReviewFlow(activity: Activity)
}
