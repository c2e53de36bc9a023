/*
 * Shows a mixed list of earthquakes and native ads in one RecyclerView. The runtime type of each
 * list entry picks the view type, which then picks the layout to inflate and the holder's setData
 * to call. Earthquake rows call the constructor's callbacks: tapping a row reports its Sismo, and
 * only the last row can show a "show all" button, and only when showAll is true. List updates are
 * diffed through EarthquakeDiffCallBack.
 */
package com.welvavo.earhquake.ui.home.earthquake.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ads.EarthquakeNativeAd
import com.welvavo.earhquake.databinding.ItemEarthquakeBinding
import com.welvavo.earhquake.databinding.ItemNativeAdBinding
import com.welvavo.main.Sismo
import com.welvavo.sosmex.lib.extensions.asViewVisible

/**
 * onSelectAll defaults to a no-op, so with showAll true and no callback the button shows but does
 * nothing.
 */
class LatestEarthquakeAdapter(
    private val onSelectedEarthquake: (Sismo) -> Unit,
    private val onSelectAll: () -> Unit = {},
    private val showAll: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(EarthquakeDiffCallBack()) {

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a Sismo counts as an ad, and onBindViewHolder then casts it to
        // EarthquakeNativeAd. The list must hold only these two types, or binding throws
        // ClassCastException.
        return if (currentList[position] !is Sismo) {
            UNIFIED_NATIVE_AD_VIEW_TYPE
        } else {
            EARTHQUAKE_ITEM_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Every view type other than the earthquake one falls through to the ad layout.
            EARTHQUAKE_ITEM_VIEW_TYPE -> EarthquakeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_earthquake, parent, false)
            )
            else -> NativeAdViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_native_ad, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the position. The holder casts hold because
        // onCreateViewHolder used the same mapping to build the holder.
        if (getItemViewType(position) == EARTHQUAKE_ITEM_VIEW_TYPE) {
            (holder as EarthquakeViewHolder).setData(getItem(position) as Sismo)
        } else {
            (holder as NativeAdViewHolder).setData(getItem(position) as EarthquakeNativeAd)
        }
    }

    inner class EarthquakeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemEarthquakeBinding.bind(itemView)

        fun setData(earthquake: Sismo) {
            with(binding) {
                earthquakeView.withEarthquake(earthquake)

                // The "show all" button only appears on the last item when enabled
                val isLastPosition = adapterPosition == itemCount - 1
                // With 10 items only position 9 qualifies, and only if it is a Sismo. If an ad is
                // last, no row shows the button.
                val showAllBtn = isLastPosition && showAll
                btnShowAllEarthquakes.visibility = showAllBtn.asViewVisible()
                // The listener is set on every bind whatever the visibility, so visibility alone
                // decides whether the button can be tapped.
                btnShowAllEarthquakes.setOnClickListener {
                    onSelectAll()
                }

                // The lambda captures the earthquake from this bind, so a recycled holder reports
                // its newest item.
                itemView.setOnClickListener {
                    onSelectedEarthquake(earthquake)
                }
            }
        }
    }

    inner class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemNativeAdBinding.bind(itemView)

        fun setData(earthquakeNativeAd: EarthquakeNativeAd) {
            // binding.root does the ad loading for the given ad.
            binding.root.loadAd(earthquakeNativeAd)
        }
    }

    companion object {
        /**
         * Only compared by value, so the two constants just need to differ.
         */
        const val EARTHQUAKE_ITEM_VIEW_TYPE = 0
        const val UNIFIED_NATIVE_AD_VIEW_TYPE = 1
    }
}
