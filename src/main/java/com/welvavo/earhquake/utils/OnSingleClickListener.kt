package com.welvavo.earhquake.utils

import android.view.View

/**
 * Implementation of [View.OnClickListener] that protects the handler
 * from being called multiple times in a short period of time.
 * Usage is similar to [View.OnClickListener]
 */
class OnSingleClickListener(
    private val onClickListener: View.OnClickListener
) : View.OnClickListener {

    /**
     * The last-click time lives in the companion, so every instance shares it: a click on one view
     * blocks clicks on all others for a second.
     */
    companion object {
        private const val DELAY_MILLIS: Long = 1_000
        private var previousClickTimeMillis: Long = 0
    }

    /**
     * Converts a Kotlin function type instance to [View.OnClickListener]
     * implementation.
     */
    constructor(lambda: (View) -> Unit) : this(View.OnClickListener { lambda(it) })

    override fun onClick(v: View) {
        // 확실히 하기 위해 [currentTimeMillis] 및 참조 된 변수를 지역 변수로 선언
        val currentTimeMillis = System.currentTimeMillis()
        val previousClickTimeMillis = previousClickTimeMillis

        // Example: a click at 10_000 ms is handled, one at 10_999 is dropped, and one at 11_000
        // passes.
        if (currentTimeMillis >= previousClickTimeMillis + DELAY_MILLIS) {
            Companion.previousClickTimeMillis = currentTimeMillis
            onClickListener.onClick(v)
        }
    }
}
