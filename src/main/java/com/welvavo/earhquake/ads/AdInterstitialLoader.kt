package com.welvavo.earhquake.ads

import android.app.Activity
import android.content.Context

interface AdInterstitialLoader {
    fun load(context: Context)

    /**
     * Shows the ad loaded before, if there is one; otherwise nothing happens.
     */
    fun show(activity: Activity)
}
