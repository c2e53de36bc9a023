/*
 * Card view that shows one earthquake's magnitude, details and date, plus a kilometre distance
 * when there is one. The init block inflates the layout before the view binding is set up.
 * withEarthquake fills the bound views, and withGradient replaces the plain card styling with a
 * gradient background.
 */
package com.welvavo.earhquake.ui.componentsv3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.EarthquakeInformationLayoutBinding
import com.welvavo.earhquake.utils.Utils
import com.welvavo.earhquake.utils.getColorCompat
import com.welvavo.earhquake.utils.toDoubleOrZero
import com.welvavo.main.Sismo
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.orZero
import com.google.android.material.card.MaterialCardView
import java.math.RoundingMode
import java.text.DecimalFormat

class EarthquakeInformation@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr : Int = 0
    ): MaterialCardView(context, attrs, defStyleAttr) {

    companion object {
        private const val RADIUS = 16F
        private const val ELEVATION = 0F
        private const val STROKE_WIDTH = 0
    }

    /**
     * Chooses how withEarthquake writes the date: RELATIVE joins two Utils formats as "a (b)", and
     * FULL uses the detail format alone.
     */
    enum class DateEarthquake{
        RELATIVE, FULL
    }

    /**
     * Kotlin runs initializers in declaration order, so this runs before the binding delegate
     * below is created, and an eager bind in edit mode finds the inflated children.
     */
    init {
        View.inflate(context, R.layout.earthquake_information_layout, this)
        preventCornerOverlap = false
        radius = RADIUS
        elevation = ELEVATION
        strokeColor = context.getColorCompat(R.color.mainBackgroundColor)
        strokeWidth = STROKE_WIDTH
        preventCornerOverlap = false
    }

    /**
     * In layout previews the binding is created at once; at runtime it is bound lazily the first
     * time viewBinding is read.
     */
    private val viewBindingDelegate : ViewBindingProperty<EarthquakeInformation, EarthquakeInformationLayoutBinding> =
        if (isInEditMode) EagerViewBindingProperty(EarthquakeInformationLayoutBinding.bind(this))
        else LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup -> EarthquakeInformationLayoutBinding.bind(viewGroup) }

    private val viewBinding : EarthquakeInformationLayoutBinding by viewBindingDelegate

    /**
     * Formats with at most two decimals, rounding up: 12.341 gives "12.35" and 3.0 gives "3"; the
     * decimal separator follows the default locale.
     */
    private fun Double.roundOffDecimal(): String {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.CEILING
        return df.format(this)
    }

    /**
     * Moves the background onto the inner container and makes the card itself transparent, with no
     * stroke, elevation or padding, so only the gradient shows.
     */
    fun withGradient(){
        viewBinding.llContainer.setBackgroundResource(R.drawable.gradient_earthquake)
        setCardBackgroundColor(context.getColorCompat(android.R.color.transparent))
        strokeColor =context.getColorCompat(android.R.color.transparent)
        strokeWidth = 0
        preventCornerOverlap = false
        elevation = 0F
        setContentPadding(0, 0, 0, 0)
        requestLayout()
    }

    fun withEarthquake(earthquake: Sismo, dateType: DateEarthquake = DateEarthquake.RELATIVE){
        val magnitud = earthquake.magnitud?.toDoubleOrZero().orZero()
        val distance = earthquake.distanceKilometers.orZero()
        val date = earthquake.fecha.orEmpty()
        val formatDateEarthquake = if (dateType == DateEarthquake.RELATIVE){
            "${Utils.getDateFormatSismo(date)} (${Utils.getFormatDateEarthquakeView(date)})"
        }else{
            Utils.getFormatDateDetail(date)
        }
        // A zero distance, including one that orZero supplied, hides the label instead of showing
        // 0 km.
        if (distance > 0F){
            viewBinding.tvKmtoMe.visibility = View.VISIBLE
            viewBinding.tvKmtoMe.text = context.getString(
                R.string.text_distance_km_to_address,
                distance.roundOffDecimal()
            )
        }else{
            viewBinding.tvKmtoMe.gone()
        }
        viewBinding.apply {
            scaleIndicator.withMagnitude(magnitud)
            magnitudeIndicator.withMagnitude(magnitud)
            tvDetalle.text = earthquake.detalles
            tvFecha.text = formatDateEarthquake
        }
    }

}
