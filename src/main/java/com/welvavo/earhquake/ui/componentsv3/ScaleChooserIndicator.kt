/*
 * A composite view of three scale buttons and a seek bar that only displays the choice. A user tap
 * and setSelectedScaleInput both end in onClick. onClick moves the bar, stores selectedScale and
 * reports it through onScaleChosen. The layout is inflated in init, but the button listeners are
 * attached in onFinishInflate, so programmatic clicks only reach onClick after that.
 */
package com.welvavo.earhquake.ui.componentsv3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.ScaleChooserIndicatorBinding
import com.welvavo.earhquake.utils.ScaleIndicator

class ScaleChooserIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), View.OnClickListener {

    /**
     * The binding attaches to the children that init inflates into this view, so it must not be
     * read before that inflate.
     */
    private val viewBinding by viewBinding { ScaleChooserIndicatorBinding.bind(this) }

    /**
     * Assigning this directly neither moves the seek bar nor calls onScaleChosen; only onClick
     * does both.
     */
    var selectedScale: ScaleIndicator = ScaleIndicator.LIGHT
    /**
     * Called on every handled click of the three buttons, including those started by performClick
     * in setSelectedScaleInput.
     */
    var onScaleChosen: ((ScaleIndicator) -> Unit)? = null

    /**
     * Expects an enum constant name and selects it through performClick, so the bar and the
     * onScaleChosen callback react as they would to a tap.
     */
    fun setSelectedScaleInput(scale: String) {
        // valueOf matches names exactly and throws on anything else, so "light" or an empty string
        // falls back to LIGHT.
        val scaleIndicator = try {
            ScaleIndicator.valueOf(scale)
        } catch (ex: Exception) {
            ScaleIndicator.LIGHT
        }

        // Set before the click, so the parsed value is stored even if no listener is attached yet;
        // onClick then overwrites it with the scale of the clicked button.
        selectedScale = scaleIndicator

        when (scaleIndicator) {
            ScaleIndicator.EXTREME -> viewBinding.scaleExtreme.performClick()
            ScaleIndicator.MODERATE -> viewBinding.scaleStrong.performClick()
            ScaleIndicator.LIGHT -> viewBinding.scaleLight.performClick()
            ScaleIndicator.STRONG -> viewBinding.scaleStrong.performClick()

            else -> Unit
        }
    }

    init {
        // Inflates with this view as the parent, so the children exist before the binding first
        // reads them.
        inflate(context, R.layout.scale_chooser_indicator, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        with(viewBinding) {
            // Starts the bar at the LIGHT position to match the default selectedScale.
            seekBarScale.progress = PROGRESS_FOR_LIGHT

            // The seek bar only displays the chosen scale; touches are swallowed
            seekBarScale.setOnTouchListener { _, _ -> true }

            // All three buttons share one listener, and onClick tells them apart by view id.
            scaleExtreme.setOnClickListener(this@ScaleChooserIndicator)
            scaleLight.setOnClickListener(this@ScaleChooserIndicator)
            scaleStrong.setOnClickListener(this@ScaleChooserIndicator)

        }

    }

    /**
     * A null view or an unknown id matches no branch and changes nothing. Each branch updates the
     * bar and selectedScale before invoking the callback, so the callback sees the new value.
     */
    override fun onClick(button: View?) {
        val buttonId = button?.id

        if (buttonId == viewBinding.scaleExtreme.id) {
            viewBinding.seekBarScale.progress = PROGRESS_FOR_VERY_STRONG
            selectedScale = ScaleIndicator.EXTREME
            onScaleChosen?.invoke(selectedScale)
        } else if (buttonId == viewBinding.scaleLight.id) {
            viewBinding.seekBarScale.progress = PROGRESS_FOR_LIGHT
            selectedScale = ScaleIndicator.LIGHT
            onScaleChosen?.invoke(selectedScale)
        } else if (buttonId == viewBinding.scaleStrong.id) {
            viewBinding.seekBarScale.progress = PROGRESS_FOR_STRONG
            selectedScale = ScaleIndicator.STRONG
            onScaleChosen?.invoke(selectedScale)
        }
    }


    companion object {
        /**
         * Fixed seek bar positions for each scale, rising from LIGHT to EXTREME.
         */
        private const val PROGRESS_FOR_LIGHT = 20
        private const val PROGRESS_FOR_STRONG = 55
        private const val PROGRESS_FOR_VERY_STRONG = 100
    }
}
