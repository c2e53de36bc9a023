package com.welvavo.sosmex.emergencysdk.ui.countdownaware

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A countdown that reports to callback and is discarded when the observed lifecycle is destroyed,
 * so it never calls back into a screen that is gone.
 */
class LifecycleAwareTimer(
    private val millisInFuture: Long,
    private val interval: Long,
    private val callback: TimerCallback,
) : DefaultLifecycleObserver {

    private var timer: CountDownTimer? = null

    fun startTimer() {
        discardTimer()
        timer = object : CountDownTimer(millisInFuture, interval) {
            override fun onTick(millisUntilFinished: Long) = callback.onTick(millisUntilFinished)

            override fun onFinish() {
                timer = null
                callback.onFinish()
            }
        }.start()
    }

    fun discardTimer() {
        timer?.cancel()
        timer = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        discardTimer()
    }
}
