// Stand-in for com.skydoves.expandablelayout.ExpandableLayout (skydoves expandablelayout, not
// served): a vertical layout of a parent layout, always shown, over a second layout, shown only
// while expanded; no animation or spinner. XML: app:expandable_parentLayout and
// app:expandable_secondLayout (layout resources), app:expandable_isExpanded (default false).
package com.skydoves.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

class ExpandableLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val parentLayout: View = inflate(attrs, "expandable_parentLayout")
    val secondLayout: View = inflate(attrs, "expandable_secondLayout")
    var isExpanded: Boolean = attribute(attrs, "expandable_isExpanded")?.let { attrs!!.getAttributeBooleanValue(it, false) } ?: false
        private set

    init {
        orientation = VERTICAL
        addView(parentLayout)
        addView(secondLayout)
        secondLayout.visibility = if (isExpanded) VISIBLE else GONE
    }

    fun expand() {
        isExpanded = true
        secondLayout.visibility = VISIBLE
    }

    fun collapse() {
        isExpanded = false
        secondLayout.visibility = GONE
    }

    private fun attribute(attrs: AttributeSet?, name: String): Int? =
        (0 until (attrs?.attributeCount ?: 0)).firstOrNull { attrs!!.getAttributeName(it) == name }

    private fun inflate(attrs: AttributeSet?, name: String): View {
        val layout = attribute(attrs, name)?.let { attrs!!.getAttributeResourceValue(it, 0) } ?: 0
        return if (layout == 0) FrameLayout(context) else LayoutInflater.from(context).inflate(layout, this, false)
    }
}
