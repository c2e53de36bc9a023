/*
 * Renders a mixed home feed of earthquakes, alerts, section headers and native ads from one
 * untyped list. getItemViewType maps each item's class to a view type, onCreateViewHolder inflates
 * the layout for that type, and onBindViewHolder casts both holder and item back by the same type.
 * Row taps are forwarded to the constructor callbacks.
 */
package com.welvavo.earhquake.ui.home.earthquake.homev2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ads.EarthquakeNativeAd
import com.welvavo.earhquake.databinding.ItemAlertFeedBinding
import com.welvavo.earhquake.databinding.ItemEarthquakeFeedBinding
import com.welvavo.earhquake.databinding.ItemNativeAdBinding
import com.welvavo.main.Sismo
import com.welvavo.main.response.LastAlert
import com.welvavo.sosmex.lib.extensions.asViewVisible

/**
 * showAll only gates the show-all button on the last earthquake row; onSelectAll defaults to doing
 * nothing.
 */
class HomeFeedAdapter(
    private val onSelectedAlert: (LastAlert) -> Unit,
    private val onSelectedEarthquake: (Sismo) -> Unit,
    private val onSelectAll: () -> Unit = {},
    private val showAll: Boolean,
) : ListAdapter<Any, RecyclerView.ViewHolder>(EarthquakeDiffCallBack()) {

    // These constants are shared by all three adapter overrides, so each must stay distinct and
    // match across them.
    companion object {
        const val EARTHQUAKE_ITEM_VIEW_TYPE = 0
        const val ALERT_ITEM_VIEW_TYPE = 1
        const val UNIFIED_NATIVE_AD_VIEW_TYPE = 2
        const val EARTHQUAKE_HEADER_VIEW_TYPE = 3
        const val ALERT_HEADER_VIEW_TYPE = 4
    }

    // Any item that is not a Sismo, LastAlert or header object falls into the ad type, and
    // onBindViewHolder then casts it to EarthquakeNativeAd, so the submitted list may hold only
    // those kinds or binding throws.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Sismo -> EARTHQUAKE_ITEM_VIEW_TYPE
        is LastAlert -> ALERT_ITEM_VIEW_TYPE
        is HeaderModels.EarthquakeHeader -> EARTHQUAKE_HEADER_VIEW_TYPE
        is HeaderModels.AlertHeader -> ALERT_HEADER_VIEW_TYPE
        else -> UNIFIED_NATIVE_AD_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            EARTHQUAKE_ITEM_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_earthquake_feed, parent, false)
                EarthquakeViewHolder(view)
            }
            ALERT_ITEM_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_alert_feed, parent, false)
                AlertViewHolder(view)
            }
            // Both header types share one layout; their titles differ only at bind time.
            EARTHQUAKE_HEADER_VIEW_TYPE,
            ALERT_HEADER_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_header_feed, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_native_ad, parent, false)
                NativeAdViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is derived again from the item at this position, so the holder cast relies on
        // getItemViewType and onCreateViewHolder agreeing.
        when (getItemViewType(position)) {
            EARTHQUAKE_ITEM_VIEW_TYPE -> {
                (holder as EarthquakeViewHolder).setData(getItem(position) as Sismo)
            }
            ALERT_ITEM_VIEW_TYPE -> {
                (holder as AlertViewHolder).setData(getItem(position) as LastAlert)
            }
            UNIFIED_NATIVE_AD_VIEW_TYPE -> {
                (holder as NativeAdViewHolder).setData(getItem(position) as EarthquakeNativeAd)
            }
            // Each header object selects its own title string resource.
            EARTHQUAKE_HEADER_VIEW_TYPE -> (holder as HeaderViewHolder).bind(R.string.text_tittle_latest_earthquakes)
            ALERT_HEADER_VIEW_TYPE -> (holder as HeaderViewHolder).bind(R.string.message_last_alert_detail)
        }
    }

    inner class NativeAdViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = ItemNativeAdBinding.bind(itemView)

        fun setData(earthquakeNativeAd: EarthquakeNativeAd) {
            // The binding's root view is the ad view itself, and it loads the ad given here.
            binding.root.loadAd(earthquakeNativeAd)

        }
    }

    inner class EarthquakeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemEarthquakeFeedBinding.bind(itemView)

        fun setData(earthquake: Sismo) {
            binding.apply {
                earthquakeView.withEarthquake(earthquake)
                // The "show all" button is only shown on the last item
                val isLast = adapterPosition == itemCount - 1 && showAll
                // Visibility is set on every bind, so a recycled row never keeps an old button;
                // with five items only position 4 can show it, and if the list ends with an alert,
                // header or ad, no row shows it.
                btnShowAllEarthquakes.visibility = isLast.asViewVisible()
                btnShowAllEarthquakes.setOnClickListener { onSelectAll() }
                // Listeners are replaced on each bind, so a tap always reports the earthquake
                // currently bound.
                itemView.setOnClickListener {
                    onSelectedEarthquake(earthquake)
                }
            }
        }
    }

    inner class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemAlertFeedBinding.bind(itemView)

        fun setData(alert: LastAlert) {
            binding.apply {
                tvDescriptionNotification.text = alert.mensaje
                itemView.setOnClickListener {
                    onSelectedAlert(alert)
                }
                // The value inside infoEarthquake is not read; only whether it is null chooses
                // between the report-ready text and the waiting text.
                layoutIncludeIndicator.btnIndicatorSsn.text =
                    alert.infoEarthquake?.run { itemView.context.getString(R.string.text_with_report_ssn) }
                        ?: itemView.context.getString(R.string.text_waiting_report_ssn)
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(@StringRes title: Int) = with(itemView) {
            // The header layout's root must be a TextView, or this cast throws.
            this as TextView
            text = context.getString(title)
        }
    }
}
