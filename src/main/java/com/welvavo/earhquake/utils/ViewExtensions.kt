/*
 * Renders a view offscreen into a fixed 300-pixel square bitmap. It forces its own measure and
 * layout first, so the view does not need to have been laid out.
 */
package com.welvavo.earhquake.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

fun View.loadBitmapFromView(): Bitmap {
    val widthView = 300
    // EXACTLY 300 on both axes gives a 300×300 bitmap. layout applies the measured size.
    val widthMeasure = View.MeasureSpec.makeMeasureSpec(widthView, View.MeasureSpec.EXACTLY)
    measure(widthMeasure, widthMeasure)
    // The width is used for both bitmap sides, which matches the forced square measure.
    val measuredWidth = measuredWidth
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredWidth, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Transparent fill leaves any area the view does not draw see-through.
    canvas.drawColor(Color.TRANSPARENT)
    layout(0, 0, measuredWidth, measuredHeight)
    draw(canvas)
    return bitmap
}
