/*
 * Acts as its own loading placeholder. Until a drawable is set, onDraw fills the view with a grey
 * rectangle, and setRectColor can change that colour.
 */
package com.welvavo.earhquake.utils.widgets.loaderView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.welvavo.earhquake.R

/**
 * Shows a grey block in place of the image until an image is set.
 */
open class WidgetLoaderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), WidgetLoaderView {

    private val rectPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.wvGreyLight) }

    override fun valueSet(): Boolean = drawable != null

    override fun setRectColor(rectPaint: Paint) {
        // Only the colour is copied, so later changes to the caller's Paint have no effect here.
        // invalidate redraws the placeholder with the new colour.
        this.rectPaint.color = rectPaint.color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Covers the full view bounds, padding included, and stops as soon as any drawable is set.
        if (!valueSet()) canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), rectPaint)
    }
}
