package com.fenvevo.sismos_v2.utils.widgets.sticky

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the section at the top of the list over its first rows; the next section's
 * header pushes it up as it scrolls in. Layout, data and positions come from the listener.
 */
class KmHeaderItemDecoration(private val listener: KmStickyListener) : RecyclerView.ItemDecoration() {

    private var header: View? = null
    private var headerPosition: Int? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val position = listener.getHeaderPositionForItem(topPosition) ?: return
        var view = header
        if (view == null || position != headerPosition) {
            val layout = listener.getHeaderLayout(position) ?: return
            view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            listener.bindHeaderData(view, position)
            header = view
            headerPosition = position
        }
        // The header takes the list's width (less padding) and the height its layout asks for.
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(
            ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight, view.layoutParams.width),
            ViewGroup.getChildMeasureSpec(height, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.top in 1..view.height && listener.isHeader(parent.getChildAdapterPosition(child)) == true) {
                offset = child.top - view.height
                break
            }
        }
        c.save()
        c.translate(0f, offset.toFloat())
        view.draw(c)
        c.restore()
    }
}
