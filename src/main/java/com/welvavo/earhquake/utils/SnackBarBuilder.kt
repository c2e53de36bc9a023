/*
 * Shows colored toasts for error, info and success messages through a weakly held activity,
 * suppressing repeats in quick succession. provideActivity must run before any message appears;
 * when registered as a lifecycle observer, onDestroy drops the reference.
 */
package com.welvavo.earhquake.utils

import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welvavo.earhquake.R
import com.welvavo.sosmex.lib.extensions.showColoredToast
import com.welvavo.sosmex.lib.extensions.withDelay
import java.lang.ref.WeakReference

class SnackBarBuilder : DefaultLifecycleObserver {
    companion object {
        const val DELAY_FOR_TOAST = 500L
        const val GRAVITY_Y = 250
    }

    var isShowing: Boolean = false
    var activity: WeakReference<FragmentActivity>? = null

    /**
     * Add relevant activity
     *  */
    fun provideActivity(activity: FragmentActivity) {
        // A weak reference so this object does not keep a destroyed activity alive.
        this.activity = WeakReference(activity)
    }

    private fun showToast(text: String, color: Int) {
        // A call while the flag is set is dropped, not queued; the flag clears 500 ms later even
        // if no activity was available to show the toast.
        if (isShowing.not()) {
            isShowing = true
            activity?.get()
                ?.showColoredToast(
                    text,
                    Toast.LENGTH_LONG,
                    color = color,
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    yOffset = GRAVITY_Y
                )
            withDelay(DELAY_FOR_TOAST) {
                isShowing = false
            }
        }
    }

    fun showError(text: String) {
        showToast(text, R.color.red)
    }

    fun showInfo(text: String) {
        showToast(text, R.color.blue)
    }

    fun showSuccess(text: String) {
        showToast(text, R.color.green)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        activity = null
    }
}
