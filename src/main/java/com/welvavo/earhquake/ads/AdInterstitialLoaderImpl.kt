/*
 * load makes a new InterstitialAd and starts its request each time, replacing any ad held before.
 * show displays the held ad only once isLoaded is true, so a call before the request completes
 * does nothing.
 */
package com.welvavo.earhquake.ads

import android.app.Activity
import android.content.Context
import com.welvavo.data.repositories.user.UserRepository
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * Premium users get no interstitial: nothing is loaded for them, so nothing is shown.
 */
class AdInterstitialLoaderImpl(
    private val userRepository: UserRepository,
) : AdInterstitialLoader {

    private val adsKeys: AdsKeys = AdsKeysImpl()
    private var interstitialAd: InterstitialAd? = null

    override fun load(context: Context) {
        // isPro is read per load; an ad loaded before the user became premium stays held and can
        // still be shown.
        if (userRepository.isPro()) return
        interstitialAd = InterstitialAd(context).apply {
            setAdUnitId(adsKeys.interstitialKey)
            loadAd(AdRequest.Builder().build())
        }
    }

    override fun show(activity: Activity) {
        interstitialAd?.takeIf { it.isLoaded }?.show()
    }
}
