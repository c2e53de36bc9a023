// Stand-in for koleton.api.loadSkeleton / hideSkeleton (Koleton, not served): while the skeleton
// is shown, the RecyclerView's adapter is swapped for one showing itemCount copies of the item
// layout, each under a plain grey placeholder inset by 4 dp; hideSkeleton puts the view's own
// adapter back.
package koleton.api

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

private val ownAdapters = WeakHashMap<View, RecyclerView.Adapter<*>?>()

fun RecyclerView.loadSkeleton(@LayoutRes itemLayout: Int, builder: RecyclerViewSkeleton.Builder.() -> Unit = {}) {
    if (!isSkeletonShown()) ownAdapters[this] = adapter
    adapter = SkeletonAdapter(itemLayout, RecyclerViewSkeleton.Builder().apply(builder).itemCount)
}

fun View.hideSkeleton() {
    if (isSkeletonShown()) (this as RecyclerView).adapter = ownAdapters.remove(this)
}

private fun View.isSkeletonShown(): Boolean = ownAdapters.containsKey(this)

class RecyclerViewSkeleton {
    class Builder {
        internal var itemCount = 3

        fun itemCount(count: Int) {
            itemCount = count
        }
    }
}

private class SkeletonAdapter(private val itemLayout: Int, private val count: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = FrameLayout(parent.context)
        item.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        item.addView(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false))
        val gap = (4 * parent.resources.displayMetrics.density).toInt()
        item.addView(View(parent.context).apply { setBackgroundColor(0xFFE0E0E0.toInt()) },
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                .apply { setMargins(gap, gap, gap, gap) })
        return object : RecyclerView.ViewHolder(item) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount() = count
}
