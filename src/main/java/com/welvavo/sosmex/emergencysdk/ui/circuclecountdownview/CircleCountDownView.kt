package com.welvavo.sosmex.emergencysdk.ui.circuclecountdownview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.RestrictTo
import com.welvavo.sosmex.emergencysdk.databinding.LayoutCountDownViewBinding

/**
 * A ring that fills while the seconds left count down in its middle. The owner drives it: one
 * onTick per second, then onFinish.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class CircleCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = LayoutCountDownViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Whole length of the countdown, in seconds.
     */
    var endTime: Long = 0
        private set

    /**
     * Seconds left, shown on the next tick.
     */
    private var currentTime: Long = 0

    fun setEndTime(seconds: Long) {
        endTime = seconds
    }

    fun setInitTime(seconds: Long) {
        currentTime = seconds
        show(seconds)
    }

    fun onTick(view: CircleCountDownView) {
        view.show(view.currentTime)
        if (view.currentTime > 0) view.currentTime--
    }

    fun onFinish() = show(0)

    fun clear() {
        endTime = 0
        currentTime = 0
        binding.viewProgressText.text = ""
        binding.viewProgressBar.progress = 0
    }

    private fun show(secondsLeft: Long) {
        binding.viewProgressText.text = secondsLeft.toString()
        binding.viewProgressBar.progress = if (endTime > 0) {
            ((endTime - secondsLeft) * binding.viewProgressBar.max / endTime).toInt()
        } else {
            0
        }
    }
}
