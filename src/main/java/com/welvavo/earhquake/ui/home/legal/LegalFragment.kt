/*
 * Shows one legal page. newInstance stores the chosen LegalEnum in the arguments, the lazy
 * selectedLegal reads it back, and initView, called from onViewCreated, sets the title and renders
 * the asset's HTML with tappable links.
 */
package com.welvavo.earhquake.ui.home.legal

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentLegalBinding
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.utils.extensions.getJsonDataFromAsset

class LegalFragment : BaseFragmentV2(R.layout.fragment_legal) {

    private val binding by viewBinding(FragmentLegalBinding::bind)

    /**
     * The unchecked cast throws on first access if the argument is missing or of another type, so
     * the fragment must be created through newInstance.
     */
    private val selectedLegal: LegalEnum by lazy {
        arguments?.getSerializable(SELECTED_LEGAL) as LegalEnum
    }

    override fun initView() {
        with(binding) {
            tvTitle.text = getString(selectedLegal.resTitle)
            // A null result from the asset reader becomes an empty string, so the text view is
            // left blank.
            tvText.text = HtmlCompat.fromHtml(
                requireContext().getJsonDataFromAsset(selectedLegal.fileName).orEmpty(),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Without LinkMovementMethod the link spans produced from the HTML would be drawn but
            // would not respond to taps.
            tvText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        const val SELECTED_LEGAL = "selected_legal"
        fun newInstance(legal: LegalEnum) = LegalFragment().apply {
            arguments = bundleOf(SELECTED_LEGAL to legal)
        }
    }
}
