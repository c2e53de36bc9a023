/*
 * A RecyclerView that adds a sticky-header decoration when its adapter implements
 * KmStickyListener. The adapter itself is handed to the decoration as its header source.
 */
package com.fenvevo.sismos_v2.utils.widgets.sticky

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class KmRecyclerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RecyclerView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun addStickyHeaderDecoration() {
        // The cast throws if the adapter is not a KmStickyListener. setAdapter checks this before
        // calling.
        val listener = this.adapter as KmStickyListener
        this.addItemDecoration(KmHeaderItemDecoration(listener))
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (this.adapter is KmStickyListener) {
            addStickyHeaderDecoration()
        }
    }
}
