package com.welvavo.sosmex.clientstore.ratemyapp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's page in the store app, or in the browser when no store app is installed.
 */
class StoreReviewStrategyImpl : StoreReviewStrategy {

    override fun launchReview(activity: Activity) {
        try {
            activity.startActivity(storePage(MARKET_PAGE + activity.packageName))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(storePage(WEB_PAGE + activity.packageName))
        }
    }

    private fun storePage(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    companion object {
        private const val MARKET_PAGE = "market://details?id="
        private const val WEB_PAGE = "https://play.google.com/store/apps/details?id="
    }
}
