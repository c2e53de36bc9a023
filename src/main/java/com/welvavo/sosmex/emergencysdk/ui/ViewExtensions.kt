/*
 * Builds a preconfigured CircularReveal that starts from the view's center, runs for
 * EXPAND_DURATION and keeps the view's state afterwards.
 */
package com.welvavo.sosmex.emergencysdk.ui

import android.view.View
import com.welvavo.sosmex.emergencysdk.R
import com.welvavo.sosmex.emergencysdk.ui.circular.CircularReveal

private const val EXPAND_DURATION = 1000

internal fun View.circularReveal(backgroundColor: Int = R.color.colorPrimary): CircularReveal {
    // Uses the current size, so an unmeasured view yields center (0,0); a 301-pixel width gives
    // 150.
    val centerY = height / 2
    val centerX = width / 2
    val anim = CircularReveal(this, centerX, centerY)
    anim.expandDur = EXPAND_DURATION
    anim.setBackgroundColor(backgroundColor)
    anim.keepViewStateAfterAnim = true
    return anim
}
