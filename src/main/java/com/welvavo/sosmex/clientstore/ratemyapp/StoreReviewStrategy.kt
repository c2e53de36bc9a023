package com.welvavo.sosmex.clientstore.ratemyapp

import android.app.Activity

interface StoreReviewStrategy {

    fun launchReview(activity: Activity)
}
