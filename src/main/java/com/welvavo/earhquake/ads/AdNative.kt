/*
 * The row is built in code, not from a layout: a padded vertical LinearLayout holding a headline
 * TextView above a body TextView, added to the ad view. init registers the two text views with the
 * ad view once. loadAd then fills them from each ad and hands the ad over with setNativeAd, so one
 * row can be rebound to another ad as a list scrolls.
 */
package com.welvavo.earhquake.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.welvavo.earhquake.R
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * The native ad row of the earthquake lists: the ad's headline over its body, registered with the
 * ad view so that the network counts clicks and impressions on them.
 */
class AdNative @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UnifiedNativeAdView(context, attrs, defStyleAttr) {

    private val tvHeadline = TextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Subtitle1)
    }
    private val tvBody = TextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Body2)
    }

    init {
        // 12 dp in pixels for this screen; at density 2.0 that is 24 px on every side.
        val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(tvHeadline)
            addView(tvBody)
        })
        setHeadlineView(tvHeadline)
        setBodyView(tvBody)
    }

    fun loadAd(earthquakeNativeAd: EarthquakeNativeAd) {
        val ad = earthquakeNativeAd.nativeAd
        tvHeadline.text = ad.headline
        tvBody.text = ad.body
        // Called after the texts are filled and after init registered the headline and body views,
        // so the ad view is given the ad with its asset views already in place.
        setNativeAd(ad)
    }

    companion object {
        private const val PADDING_DP = 12
    }
}
