package com.welvavo.sosmex.emergencysdk.ui.circular

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.math.hypot

/**
 * Reveals view in a circle growing from (centerX, centerY) until it covers the whole view.
 */
class CircularReveal(
    private val view: View,
    private val centerX: Int,
    private val centerY: Int,
) {
    /**
     * In milliseconds.
     */
    var expandDur: Int = DEFAULT_DURATION

    /**
     * When false, the view gets back the visibility it had before the animation.
     */
    var keepViewStateAfterAnim: Boolean = false

    private var listener: CircularRevealListener? = null

    fun setBackgroundColor(@ColorRes color: Int) {
        view.setBackgroundColor(ContextCompat.getColor(view.context, color))
    }

    fun setCircularRevealListener(listener: CircularRevealListener) {
        this.listener = listener
    }

    fun expand() {
        val visibilityBefore = view.visibility
        val radius = hypot(view.width.toFloat(), view.height.toFloat())
        ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f, radius).apply {
            duration = expandDur.toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!keepViewStateAfterAnim) view.visibility = visibilityBefore
                    listener?.onAnimationEnd(EXPANDED)
                }
            })
            view.visibility = View.VISIBLE
            start()
        }
    }

    interface CircularRevealListener {
        fun onAnimationEnd(animState: Int)
    }

    companion object {
        const val EXPANDED = 1
        private const val DEFAULT_DURATION = 500
    }
}
