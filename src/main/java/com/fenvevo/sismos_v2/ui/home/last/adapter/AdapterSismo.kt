/*
 * Feeds a sticky-header list with a mixed list of Sismo records and UnifiedNativeAd objects,
 * drawing each row from the one item_sismo layout as either an earthquake row or a native ad
 * template. Headers group rows by the relative-day text built from a Sismo's fecha. getHeaderId
 * and getHeaderView both map a position to its grouping Sismo through headerSismo, so ads join the
 * group of a nearby earthquake. Earthquake images load through Glide, and the image view is hidden
 * when there is no URL or the load fails.
 */
package com.fenvevo.sismos_v2.ui.home.last.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.data.model.Sismo
import com.fenvevo.sismos_v2.utils.Utils
import com.fenvevo.sismos_v2.utils.getColorCompat
import com.fenvevo.sismos_v2.utils.gone
import com.fenvevo.sismos_v2.utils.nativetemplates.NativeTemplateStyle
import com.fenvevo.sismos_v2.utils.nativetemplates.TemplateView
import com.fenvevo.sismos_v2.utils.visible
import com.fenvevo.sismos_v2.utils.widgets.loaderView.LoaderImageView
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class AdapterSismo(context: Context, resultado: List<Any>) : ArrayAdapter<Any?>(context, R.layout.item_sismo, resultado), StickyListHeadersAdapter {

    /**
     * Kept across getHeaderId calls. When headerSismo finds no Sismo at all (an ads-only list),
     * the value from the previous call is hashed again, or the empty string if there was none.
     */
    private var currentHeader: String = ""

    override fun getHeaderId(position: Int): Long {

        headerSismo(position)?.let { item ->
            // Non-Sismo rows (ads) take the header of the nearest Sismo row before them, or after
            // them when none precedes, so their grouping does not depend on call order.
            currentHeader = formatRelativeTime(item.fecha.trim()).trim().uppercase()
        }

        // The id is the hash of the uppercased relative text, so every row whose date falls in the
        // same span shares one header. For example, two quakes from the previous day both map to
        // the same "YESTERDAY" id. getHeaderView shows the same text without the uppercasing.
        return currentHeader.hashCode().toLong()
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        var holder: HeaderViewHolder? = null

        // Reuses the recycled header view and its holder when one is passed in; otherwise it
        // inflates a new header and tags the holder on it.
        if (view == null) {
            holder = HeaderViewHolder()
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.item_header, parent, false)!!
            holder!!.header = view.findViewById(R.id.tvHeader) as TextView
            view.tag = holder
        } else {
            holder = view.tag as HeaderViewHolder
        }

        // An ad row shows the header of the earthquake row it is grouped under (see getHeaderId).
        headerSismo(position)?.let { item ->
            holder!!.header!!.text = formatRelativeTime(item.fecha.trim()).trim()
        }

        return view
    }

    @SuppressLint("ResourceAsColor")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: ViewHolder
        val view: View
        // Standard view-holder reuse: findViewById runs only when a row is first inflated, and
        // recycled rows read their holder back from the tag.
        if (convertView == null) {
            holder = ViewHolder()
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.item_sismo, parent, false)
            holder.detail = view.findViewById(R.id.tvDetalle) as TextView
            holder.date = view.findViewById(R.id.tvFecha) as TextView
            holder.magnitude = view.findViewById(R.id.tv_magnitud) as TextView
            holder.image = view.findViewById(R.id.ivEarthquake) as LoaderImageView
            holder.adView = view.findViewById(R.id.my_template)
            holder.layout = view.findViewById(R.id.ly_earthquake)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // The list may hold only Sismo and UnifiedNativeAd items; anything that is not a Sismo
        // goes to the ad branch and is cast there.
        if (getItem(position) is Sismo) {

            val format: NumberFormat = NumberFormat.getNumberInstance()
            format.maximumFractionDigits = 2

            val sismo = getItem(position) as Sismo
            try {
                holder.magnitude?.setTextColor(Utils.getColorByMagnitud(context, sismo.magnitud))
                holder.magnitude?.text = sismo.magnitud.toString()
                holder.detail?.text = sismo.detalles
                holder.date?.text = Utils.getDateFormatSismo(sismo.fecha)

                // Recycled views can come from either kind of row, so both the earthquake layout
                // and the ad view must have their visibility set on every bind.
                holder.layout?.visible()
                holder.adView?.gone()
                // A null or empty urlImagen hides the image, and no Glide request is made.
                if (TextUtils.isEmpty(sismo.urlImagen)) {
                    holder.image?.gone()
                } else {
                    holder.image!!.visibility = View.VISIBLE
                    Glide.with(view.context)
                            .load(sismo.urlImagen)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(object : RequestListener<Drawable> {
                                // Returning false leaves Glide's default handling of the target in
                                // place; the listener only hides the image view on failure.
                                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    holder.image?.gone()
                                    return false
                                }

                                // Returning false lets Glide set the drawable itself after
                                // resetLoader has run on the image view.
                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    holder.image?.resetLoader()
                                    return false
                                }

                            })
                            .into(holder.image!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Any item that is not a Sismo is a native ad
            holder.layout?.gone()
            holder.adView?.visible()
            holder.bindNativeAd(view.context, holder.adView, getItem(position) as UnifiedNativeAd)

        }
        return view
    }

    internal class ViewHolder {

        var image: LoaderImageView? = null
        var detail: TextView? = null
        var date: TextView? = null
        var magnitude: TextView? = null
        var layout: View? = null
        var adView: TemplateView? = null


        /**
         * Builds the template style on each bind, with the app background colour and the
         * call-to-action colour, and applies it before the ad is handed to the view.
         */
        fun bindNativeAd(context: Context, unifiedNativeAdView: TemplateView?, nativeAd: UnifiedNativeAd) {
            val styles = NativeTemplateStyle.Builder().withMainBackgroundColor(ColorDrawable(context.getColorCompat(R.color.background))).withCallToActionBackgroundColor(ColorDrawable(context.getColorCompat(R.color.colorDodgers))).build()
            unifiedNativeAdView?.setStyles(styles)

            unifiedNativeAdView?.setNativeAd(nativeAd)
        }
    }

    /**
     * Parses fecha as local time with no zone. DateUtils then describes it relative to now with a
     * minimum resolution of one day, giving text such as "Yesterday" or "3 days ago". Unparseable
     * text yields "", so every such row falls under one empty header.
     */
    fun formatRelativeTime(fecha: String?): String {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val date = format.parse(fecha)
            return DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS) as String
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Searches backward first, then forward. For example, with [Ad, S1, Ad, S2], position 0 gets
     * S1 from the forward pass and position 2 gets S1 from the backward pass. Returns null only
     * when the list has no Sismo at all.
     */
    private fun headerSismo(position: Int): Sismo? {
        for (i in position downTo 0) (getItem(i) as? Sismo)?.let { return it }
        for (i in position + 1 until count) (getItem(i) as? Sismo)?.let { return it }
        return null
    }

    /**
     * Caches the header's TextView on the recycled header view's tag.
     */
    private class HeaderViewHolder {
        var header: TextView? = null
    }
}
