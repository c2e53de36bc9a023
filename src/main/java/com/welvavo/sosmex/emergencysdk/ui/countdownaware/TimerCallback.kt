package com.welvavo.sosmex.emergencysdk.ui.countdownaware

interface TimerCallback {
    fun onTick(millisUntilFinished: Long)

    /**
     * Called once, when the whole time has passed; never after discardTimer.
     */
    fun onFinish()
}
