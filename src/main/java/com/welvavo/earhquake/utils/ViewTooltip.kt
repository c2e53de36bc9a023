package com.welvavo.earhquake.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A hint bubble for one view, added to the window's content view at the given [Position] of the
 * view until [close]. Built with [on] and the chained setters, then shown with [show].
 */
class ViewTooltip private constructor(private val anchor: View) {

    enum class Position { BOTTOM }

    private val tooltip = TextView(anchor.context)
    private var position = Position.BOTTOM
    private var bubbleColor = Color.BLACK
    private var clickToHide = false

    fun clickToHide(clickToHide: Boolean) = apply { this.clickToHide = clickToHide }

    fun position(position: Position) = apply { this.position = position }

    fun color(color: Int) = apply { bubbleColor = color }

    fun textColor(color: Int) = apply { tooltip.setTextColor(color) }

    fun setTextGravity(gravity: Int) = apply { tooltip.gravity = gravity }

    fun textSize(unit: Int, size: Float) = apply { tooltip.setTextSize(unit, size) }

    fun text(text: String) = apply { tooltip.text = text }

    /**
     * Places the bubble as wide as the view, under it; showing again moves it to where the view
     * is now.
     */
    fun show() {
        close()
        val root = anchor.rootView.findViewById<ViewGroup>(android.R.id.content) ?: return
        val padding = (PADDING_DP * anchor.resources.displayMetrics.density).toInt()
        tooltip.setPadding(padding, padding, padding, padding)
        tooltip.background = GradientDrawable().apply {
            setColor(bubbleColor)
            cornerRadius = padding.toFloat()
        }
        tooltip.setOnClickListener { if (clickToHide) close() }
        val anchorAt = IntArray(2).also { anchor.getLocationInWindow(it) }
        val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
        root.addView(tooltip, FrameLayout.LayoutParams(anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = anchorAt[0] - rootAt[0]
            topMargin = when (position) {
                Position.BOTTOM -> anchorAt[1] - rootAt[1] + anchor.height
            }
        })
    }

    fun close() {
        (tooltip.parent as? ViewGroup)?.removeView(tooltip)
    }

    companion object {
        private const val PADDING_DP = 8

        fun on(view: View) = ViewTooltip(view)
    }
}
