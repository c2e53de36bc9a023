package com.welvavo.earhquake.ui.componentsv3

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.welvavo.earhquake.databinding.MagnitudeMapIndicatorLayoutBinding
import com.welvavo.earhquake.utils.ScaleIndicatorHelper

/**
 * The map marker of an earthquake: a small MagnitudeIndicator, drawn into a bitmap by its callers.
 */
class MagnitudeMapIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        MagnitudeMapIndicatorLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A marker is drawn at the indicator's own size, whatever size loadBitmapFromView measures it
     * at.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        super.onMeasure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)

    /**
     * Shows the magnitude with one decimal on a circle in the colour of its scale.
     */
    fun withMagnitude(magnitude: Double) {
        val scaleIndicator = ScaleIndicatorHelper.fromMagnitude(magnitude)
        binding.tvMagnitud.text = String.format("%.1f", magnitude)
        binding.imageSsn.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, scaleIndicator.color))
    }
}
