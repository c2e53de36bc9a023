/*
 * Paints its text with a horizontal gradient shader sized to the view's own width, and rebuilds it
 * when layout changes the bounds.
 */
package com.welvavo.earhquake.ui.componentsv3

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.welvavo.earhquake.R

/**
 * A title whose letters run from the primary to the secondary colour, left to right.
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader spans x 0 to the current width, so it must be rebuilt when the width changes.
        // CLAMP holds the end colours beyond either edge.
        if (changed) {
            paint.shader = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                ContextCompat.getColor(context, R.color.primary),
                ContextCompat.getColor(context, R.color.secondary),
                Shader.TileMode.CLAMP
            )
        }
    }
}
