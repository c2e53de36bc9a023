// Stand-in for com.irozon.sneaker.Sneaker (Sneaker, not served): shows a custom view as a banner
// across the top of the activity's content, without animation; unless autoHide(false), it goes
// away after 3 seconds.
package com.irozon.sneaker

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat

class Sneaker private constructor(private val activity: Activity) {

    /** The banner: the custom view goes in it, and it goes on top of the activity's content. */
    val view: LinearLayout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private var autoHide = true

    fun autoHide(autoHide: Boolean): Sneaker {
        this.autoHide = autoHide
        return this
    }

    fun sneakCustom(layout: View): Sneaker {
        hide()
        view.removeAllViews()
        view.addView(layout)
        ActivityCompat.requireViewById<ViewGroup>(activity, android.R.id.content).addView(
            view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        if (autoHide) view.postDelayed({ hide() }, DURATION)
        return this
    }

    fun hide() {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    companion object {
        private const val DURATION = 3000L

        @JvmStatic
        fun with(activity: Activity) = Sneaker(activity)
    }
}
