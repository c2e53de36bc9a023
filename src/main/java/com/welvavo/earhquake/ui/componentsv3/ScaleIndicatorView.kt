/*
 * A Material button that shows a scale label, with text and stroke tinted in that scale's color.
 * Both come from a magnitude passed through ScaleIndicatorHelper. An optional XML attribute read
 * at construction selects a scale. After inflation that scale is turned into a fixed magnitude and
 * applied with a ripple. Callers can also call withMagnitude themselves to show a measured value.
 */
package com.welvavo.earhquake.ui.componentsv3

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.welvavo.earhquake.R
import com.welvavo.earhquake.utils.ScaleIndicator
import com.welvavo.earhquake.utils.ScaleIndicatorHelper
import com.welvavo.earhquake.utils.getColorCompat
import com.google.android.material.button.MaterialButton

class ScaleIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.outLineButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * Records only the scale chosen by the XML attribute; withMagnitude uses its own local value
     * instead.
     */
    private var scaleIndicator: ScaleIndicator = ScaleIndicator.LIGHT
    /**
     * -1 means the attribute was not given, and onFinishInflate then leaves the button untouched.
     */
    private var selectedOption: Int = DEFAULT_VALUE_FOR_INDICATOR

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.ScaleIndicatorView,
                0,
                0
            )
            // Reads the value at position 1 of the ScaleIndicatorView attribute array, or -1 when
            // it is absent.
            selectedOption = typedArray.getInt(
                1,
                DEFAULT_VALUE_FOR_INDICATOR
            )
            typedArray.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (selectedOption != DEFAULT_VALUE_FOR_INDICATOR) {
            // The attribute value is used as a position in ScaleIndicator's declaration order, so
            // 0 selects the first declared constant.
            scaleIndicator = ScaleIndicator.values()[selectedOption]

            when (scaleIndicator) {
                // Each scale goes through a fixed magnitude and fromMagnitude, so its label and
                // color come from the same mapping as real magnitudes. MODERATE uses the 5.0 of
                // STRONG.
                ScaleIndicator.LIGHT -> withMagnitude(MAGNITUDE_FOR_LIGHT, true)
                ScaleIndicator.EXTREME -> withMagnitude(MAGNITUDE_FOR_EXTREME, true)
                ScaleIndicator.STRONG -> withMagnitude(MAGNITUDE_FOR_STRONG, true)
                ScaleIndicator.MODERATE -> withMagnitude(MAGNITUDE_FOR_STRONG, true)
                else -> Unit
            }
        }
    }

    /**
     * The scale, label and color all derive from fromMagnitude(magnitude). Text and stroke share
     * one color resource.
     */
    fun withMagnitude(magnitude: Double, setBackgroundRipple: Boolean = false) {
        val scaleIndicator = ScaleIndicatorHelper.fromMagnitude(magnitude)
        val scaleColor = context.getColorCompat(scaleIndicator.color)
        val strokeColor = ColorStateList.valueOf(context.getColorCompat(scaleIndicator.color))

        text = context.getString(scaleIndicator.text)
        setTextColor(scaleColor)
        this.strokeColor = strokeColor

        // True tints the ripple with the scale color. False makes the button non-clickable, and a
        // later call with true does not restore clickability.
        if (setBackgroundRipple) {
            setRippleColorResource(scaleIndicator.color)

        } else isClickable = false
    }

    companion object {
        private const val MAGNITUDE_FOR_LIGHT = 3.0
        private const val MAGNITUDE_FOR_STRONG = 5.0
        private const val MAGNITUDE_FOR_EXTREME = 7.0
        private const val DEFAULT_VALUE_FOR_INDICATOR = -1
    }

}
