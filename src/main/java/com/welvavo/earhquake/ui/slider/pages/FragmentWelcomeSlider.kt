/*
 * Welcome page that fades the welcome_users view in when the view is created and fades it out when
 * the banner text is tapped. Both fades use the same one-second decelerating animation.
 */
package com.welvavo.earhquake.ui.slider.pages

import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.welvavo.earhquake.R

class FragmentWelcomeSlider : BasePageFragment(R.layout.fragment_welcome_slider) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fadeInBanner()
        // Only fade-out is bound to the tap. The view becomes visible again only when the
        // fragment's view is recreated.
        view.findViewById<TextView>(R.id.tv_welcome_banner).setOnClickListener {
            fadeOutBanner()
        }
    }


    private fun fadeOutBanner() {
        view?.findViewById<View>(R.id.welcome_users)?.let {
            // The start is reset to fully opaque, so each tap replays the whole one-second fade,
            // even mid-animation.
            it.alpha = 1f
            it.animate()?.alpha(0f)?.setDuration(1000)?.setInterpolator(DecelerateInterpolator())?.start()
        }
    }

    private fun fadeInBanner() {
        view?.findViewById<View>(R.id.welcome_users)?.let {
            // The view starts fully transparent and decelerates to opaque over 1000 ms.
            it.alpha = 0f
            it.animate()?.alpha(1f)?.setDuration(1000)?.setInterpolator(DecelerateInterpolator())?.start()
        }
    }

    companion object {
        fun newInstance(): FragmentWelcomeSlider = FragmentWelcomeSlider()
    }
}
