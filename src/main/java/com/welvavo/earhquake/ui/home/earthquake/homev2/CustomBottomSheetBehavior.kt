package com.welvavo.earhquake.ui.home.earthquake.homev2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * A bottom sheet that scrolls together with the list it is given. BottomSheetBehavior takes the
 * first view with nested scrolling on that it finds in the sheet: here the VeilRecyclerFrameView
 * itself, whose inner list is the one that scrolls.
 */
class CustomBottomSheetBehavior<V : View>(
    context: Context,
    attrs: AttributeSet?
) : BottomSheetBehavior<V>(context, attrs) {

    private var recyclerView: RecyclerView? = null

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        val laidOut = super.onLayoutChild(parent, child, layoutDirection)
        // The scrolling child is chosen on each layout; the given list replaces the one found.
        recyclerView?.let { NESTED_SCROLLING_CHILD.set(this, WeakReference<View>(it)) }
        return laidOut
    }

    companion object {
        // Package-private in BottomSheetBehavior, with no setter.
        private val NESTED_SCROLLING_CHILD =
            BottomSheetBehavior::class.java.getDeclaredField("nestedScrollingChildRef")
                .apply { isAccessible = true }
    }
}
