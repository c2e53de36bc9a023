/*
 * Contract for loader views that report whether a value is set, take the paint for their
 * rectangles and redraw.
 */
package com.welvavo.earhquake.utils.widgets.loaderView

import android.graphics.Paint

interface WidgetLoaderView {

    fun valueSet(): Boolean

    fun setRectColor(rectPaint: Paint)

    fun invalidate()
}
