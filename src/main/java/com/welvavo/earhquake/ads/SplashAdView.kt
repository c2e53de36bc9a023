package com.welvavo.earhquake.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.welvavo.sosmex.lib.extensions.isNetworkConnected
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class SplashAdView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val adsKeys: AdsKeys by lazy { AdsKeysImpl() }

  // Falls back to the result callback when the ad takes too long, but only while the view is focused.
  val timeoutHandler = Handler { if (hasWindowFocus()) onAdResult?.invoke();false }

  var onAdResult: (() -> Unit)? = null

  private lateinit var appOpenAdManager: AppOpenAdManager

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Created only here, so loadAd works only once this view has been inflated from XML; otherwise
    // the lateinit property is unset and loadAd throws.
    appOpenAdManager = AppOpenAdManager()

  }

  fun loadAd() {
    appOpenAdManager.loadAd(context)
  }

  /**
   * Inner so it can reach the outer view's onAdResult and adsKeys.
   */
  inner class AppOpenAdManager {

    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    var isShowingAd = false


    /**
     * Load an ad.
     *
     * @param context the context of the activity that loads the ad
     */
    fun loadAd(context: Context) {
      // Offline reports a result at once but does not return, so the load below still runs.
      if (!context.isNetworkConnected()) {
        onAdResult?.invoke()
      }
      // Do not load ad if there is an unused ad or one is already loading.
      if (isLoadingAd || isAdAvailable()) {
        return
      }
      isLoadingAd = true
      val request = AdRequest.Builder().build()
      AppOpenAd.load(
        context,
        adsKeys.splashKey,
        request,
        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
        object : AppOpenAd.AppOpenAdLoadCallback() {
          override fun onAdLoaded(ad: AppOpenAd) {
            // Called when an app open ad has loaded.
            appOpenAd = ad
            isLoadingAd = false
            // The loading context must be a FragmentActivity, or this cast throws.
            showAdIfAvailable(context as FragmentActivity)
          }

          override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // Called when an app open ad has failed to load.
            isLoadingAd = false
            onAdResult?.invoke()
          }
        },
      )
    }

    /** Check if ad exists and can be shown.  */
    private fun isAdAvailable(): Boolean {
      // A loaded ad counts as available until it is dismissed or fails to show; its age is not
      // checked.
      return appOpenAd != null
    }

    /** Shows the ad if one isn't already showing.  */
    fun showAdIfAvailable(activity: Activity) {
      // If the app open ad is already showing, do not show the ad again.
      if (isShowingAd) {
        return
      }

      // If the app open ad is not available yet, invoke the callback then load the ad.
      if (!isAdAvailable()) {
        // The result fires before the new load starts, and if that load succeeds, onAdLoaded still
        // shows the ad.
        onAdResult?.invoke()
        loadAd(activity)
        return
      }

      // The callback is set before show() so that dismiss and failure events reach it.
      appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
          // Called when fullscreen content is dismissed.
          // Set the reference to null so isAdAvailable() returns false.
          appOpenAd = null
          isShowingAd = false
          onAdResult?.invoke()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
          // Called when fullscreen content failed to show.
          // Set the reference to null so isAdAvailable() returns false.
          appOpenAd = null
          isShowingAd = false
          onAdResult?.invoke()
        }

        override fun onAdShowedFullScreenContent() {
          // Called when fullscreen content is shown.
        }
      }
      // Set before show() so a second call that arrives while the ad is opening returns early.
      isShowingAd = true
      appOpenAd?.show(activity)
    }
  }

}
