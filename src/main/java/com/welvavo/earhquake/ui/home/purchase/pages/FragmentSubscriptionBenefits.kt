/*
 * One benefit page of the purchase slider; its content depends on the counter stored by
 * newInstance. After the base class has wired the shared buttons, onViewCreated reads the counter
 * and fills the icon, text and dots image. Counters 1 and 2 keep finishActivityOnPressedButton
 * false, so the secondary button moves to the next page. Counter 3 sets the flag to true and
 * relabels that button, so tapping it closes the activity. Any other counter, including the 0 that
 * getInt returns when the key is absent, leaves the layout as inflated.
 */
package com.welvavo.earhquake.ui.home.purchase.pages

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.welvavo.earhquake.R

class FragmentSubscriptionBenefits : BasePagePurchaseFragment(R.layout.fragment_subscription_premium_purchase) {

    companion object {
        /**
         * Argument key for the page number; newInstance writes it and onViewCreated reads it.
         */
        const val COUNTER_SLIDER = "counter_slider"
        fun newInstance(counter: Int): FragmentSubscriptionBenefits {
            val purchase = FragmentSubscriptionBenefits()
            val bundle = bundleOf(COUNTER_SLIDER to counter)

            purchase.arguments = bundle

            return purchase
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments. newInstance
        // always sets them.
        when (requireArguments().getInt(COUNTER_SLIDER)) {
            1 -> {
                setupView(
                    R.drawable.ic_get_premium_map,
                    R.string.text_suscripcion_alert_earhquake,
                    R.drawable.ic_doots_welcome
                )
                this.finishActivityOnPressedButton = false
            }
            2 -> {
                setupView(
                    R.drawable.ic_get_premium_sms,
                    R.string.text_suscripcion_family_earhquake,
                    R.drawable.ic_doots_persmissions
                )
                this.finishActivityOnPressedButton = false
            }
            3 -> {

                setupView(
                    R.drawable.ic_get_premium_noadds,
                    R.string.text_suscripcion_publicity_earhquake,
                    R.drawable.ic_doots_settings
                )

                // The base click listener reads this flag when tapped, so setting it after
                // super.onViewCreated still takes effect.
                this.finishActivityOnPressedButton = true
                requireView().findViewById<TextView>(R.id.tvBtnOtherMomentGetPremiumNext)
                    .setText(getString(R.string.text_other_moment_premium))
            }
        }
    }

    /**
     * Uses requireView, so it may be called only while the view exists, as in onViewCreated.
     */
    private fun setupView(
        @DrawableRes
        drawableToChange: Int,
        @StringRes
        textToChange: Int,
        @DrawableRes
        imageCounterToChange: Int
    ) {
        requireView().findViewById<ImageView>(R.id.ivIconPremiumSubscription)
            .setImageResource(drawableToChange)
        requireView().findViewById<TextView>(R.id.tvDescriptionPremium)
            .setText(textToChange)
        requireView().findViewById<ImageView>(R.id.ivDotsCounter)
            .setImageResource(imageCounterToChange)
    }

}
