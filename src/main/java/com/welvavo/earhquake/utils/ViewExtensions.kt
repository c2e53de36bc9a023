package com.welvavo.earhquake.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

fun View.loadBitmapFromView(): Bitmap {
    val widthView = 300
    // EXACTLY 300 on both axes gives a 300×300 bitmap. layout keeps the view's current bounds.
    val widthMeasure = View.MeasureSpec.makeMeasureSpec(widthView, View.MeasureSpec.EXACTLY)
    measure(widthMeasure, widthMeasure)
    val measuredWidth = measuredWidth
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredWidth, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.TRANSPARENT)
    layout(left, top, right, bottom)
    draw(canvas)
    return bitmap
}
