/*
 * Premium offer page: it shows the price passed in at creation, a highlighted subscription
 * description and a legal disclaimer with two tappable links. newInstance stores the formatted
 * price in the arguments, and onViewCreated reads it back after the base class has wired the
 * shared buttons. The "all benefits" button asks the host to start the benefits slider.
 * highLightTermsConditions finds two tag strings inside the disclaimer text and colours,
 * underlines and links each one. One link opens subscription cancellation and the other opens the
 * terms screen in DetailActivity.
 */
package com.welvavo.earhquake.ui.home.purchase.pages

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentGetPremiumPurchaseBinding
import com.welvavo.earhquake.ui.home.detail.DetailActivity
import com.welvavo.earhquake.ui.home.legal.LegalEnum
import com.welvavo.earhquake.ui.model.NavigationTypeView
import com.welvavo.earhquake.utils.getColorCompat
import com.welvavo.earhquake.utils.extensions.openCancelSubscription

class FragmentGetPremiumPurchase :
    BasePagePurchaseFragment(R.layout.fragment_get_premium_purchase) {

    /**
     * The binding is valid only while the view exists, so it is used only from onViewCreated and
     * the methods it calls.
     */
    private val binding by viewBinding(FragmentGetPremiumPurchaseBinding::bind)

    companion object {
        private const val EXTRA_FORMATTED_PRICE = "extra_formatted_price"
        // The price travels in the arguments bundle, so it survives when the system recreates the
        // fragment.
        fun newInstance(formattedPrice: String): FragmentGetPremiumPurchase {
            val fragment = FragmentGetPremiumPurchase()
            fragment.arguments = bundleOf(
                EXTRA_FORMATTED_PRICE to formattedPrice
            )

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stringDescriptionSubscription = Spannable.Factory.getInstance().newSpannable(
            getString(R.string.text_description_month)
        )
        val colorSecondary = requireContext().getColorCompat(R.color.secondary)
        // Colours characters 0 to 7 of the description, so that string must have at least seven
        // characters or setSpan throws.
        stringDescriptionSubscription.setSpan(
            ForegroundColorSpan(colorSecondary),
            0,
            7,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // If no price was passed, both price views get null text and the description is skipped.
        val formattedPrice = arguments?.getString(EXTRA_FORMATTED_PRICE)

        with(binding) {
            tvPrincipalPricePremium.text = formattedPrice
            // For a price "4.99" this gives the currency-symbol string, then "4.99", a space and
            // the pay-month string.
            tvDescriptionPayMonth.text = formattedPrice?.showDescription()
            tvBtnAllBenefits.setOnClickListener {
                communication.startNavigation()
            }

            tvDescriptionPremiumCurrency.setText(
                stringDescriptionSubscription,
                TextView.BufferType.SPANNABLE
            )

        }
        highLightTermsConditions()
    }

    /**
     * Both tags must occur in the disclaimer text. If one is missing, indexOf returns -1 and the
     * setSpan calls for it throw. Each found range gets colour, underline and a click handler.
     */
    private fun highLightTermsConditions() {
        val stringDisclaimer = Spannable.Factory.getInstance().newSpannable(
            getString(R.string.txt_terms_conditions_message)
        )

        val colorPrimary = requireContext().getColorCompat(R.color.primary)

        // Reused only for the cancel range. The terms range gets its own span because setting the
        // same span object again would move it rather than add a second one.
        val foregroundPrimarySpan = ForegroundColorSpan(colorPrimary)

        val cancelConditionsTag = getString(R.string.cancel_conditions_tag)
        val startCancelConditions =
            stringDisclaimer.indexOf(cancelConditionsTag)
        val endCancelConditions = startCancelConditions + cancelConditionsTag.length


        val termsConditionsTag = getString(R.string.terms_conditions_tag)
        val startTermsConditions =
            stringDisclaimer.indexOf(termsConditionsTag)
        val endTermsConditions = startTermsConditions + termsConditionsTag.length

        stringDisclaimer.setSpan(
            foregroundPrimarySpan, startCancelConditions,
            endCancelConditions,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringDisclaimer.setSpan(
            UnderlineSpan(), startCancelConditions, endCancelConditions, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        stringDisclaimer.setSpan(
            ForegroundColorSpan(colorPrimary), startTermsConditions,
            endTermsConditions,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringDisclaimer.setSpan(
            UnderlineSpan(), startTermsConditions, endTermsConditions, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Taps on the cancel-conditions range open the subscription cancellation flow.
        stringDisclaimer.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    requireContext().openCancelSubscription()
                }
            },
            startCancelConditions,
            endCancelConditions,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Taps on the terms range open DetailActivity on the legal terms screen.
        stringDisclaimer.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    DetailActivity.startActivity(
                        requireContext(),
                        NavigationTypeView.Legal(LegalEnum.TERMS_CONDITIONS)
                    )
                }
            },
            startTermsConditions,
            endTermsConditions,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvDisclaimer.apply {
            text = stringDisclaimer
            // Without LinkMovementMethod, the TextView does not send taps to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Concatenates the currency-symbol text, the receiver and the pay-month text. As an extension
     * inside the fragment, it can call getString.
     */
    private fun String.showDescription(): String =
        getString(R.string.text_description_symbol_currency) + this + " " + getString(R.string.text_description_pay_month)

}
