/*
 * Binds notifications into list rows. ListAdapter diffs submitted lists with
 * NotificationsDiffCallBack, and each ViewHolder highlights the parts of the message matched by
 * REGEX_EARTHQUAKE, rewrites the raw date into a readable one, and reports events through the two
 * constructor callbacks. A tap on a row passes the whole item, while the long-press menu entry
 * passes only its id. The two date formats are shared by every row.
 */
package com.welvavo.earhquake.ui.home.notifications

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.ItemNotificationsBinding
import com.welvavo.earhquake.utils.setOnSingleClickListener
import com.welvavo.main.response.NotificationResponse
import com.welvavo.sosmex.lib.extensions.orZero

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationsAdapter(
    private val onSelectedNotification: (notification: NotificationResponse) -> Unit,
    private val onReadNotification: (id: Int) -> Unit
) : ListAdapter<NotificationResponse, NotificationsAdapter.ViewHolder>(NotificationsDiffCallBack()) {

    /**
     * The pattern has no zone field, so parsed times are read in the device's default time zone.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    /**
     * Produces an abbreviated month, day, year and 24-hour time in the device locale.
     */
    private val formatPretty = SimpleDateFormat("MMM dd, yyyy, HH:mm", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_notifications, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(getItem(position))
    }

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnCreateContextMenuListener {

        private val binding = ItemNotificationsBinding.bind(itemView)

        init {
            // Registering here makes a long press on the row open the menu built in
            // onCreateContextMenu.
            itemView.setOnCreateContextMenuListener(this)
        }

        override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
            menu?.add(Menu.NONE, Menu.FIRST, Menu.FIRST, R.string.text_mark_as_read)?.setOnMenuItemClickListener {
                // The position is read when the item is clicked rather than at bind time, so the
                // id belongs to the row as it is then.
                onReadNotification(getItem(adapterPosition).id.orZero())
                true
            }
        }

        fun setData(item: NotificationResponse) {
            with(binding) {
                tvDescriptionNotification.colorizeAll(item.message.orEmpty(), REGEX_EARTHQUAKE.toRegex(), R.color.primary)
                try {
                    // An empty or malformed date throws ParseException, so tvDate is cleared
                    // for that item.
                    val date = format.parse(item.date.orEmpty()) ?: Date()
                    tvDate.text = formatPretty.format(date)
                } catch (e: ParseException) {
                    tvDate.text = ""
                    e.printStackTrace()
                }
            }
            // The listener is set again on every bind, so a recycled row reports its current item.
            itemView.setOnSingleClickListener {
                onSelectedNotification(item)
            }
        }
    }

    /**
     * Every match of the pattern gets both a colour span and a bold span, and the text is set with
     * a SPANNABLE buffer.
     */
    fun TextView.colorizeAll(text: String, pattern: Regex, @ColorRes color: Int) {
        val textColor = ContextCompat.getColor(context, color)
        val spannableString = SpannableString(text)
        pattern.findAll(text).forEach { match ->
            val start = match.range.first
            // range.last is inclusive, so adding the step of 1 gives the exclusive end that
            // setSpan expects: a match over 4..8 is spanned as [4, 9).
            val end = match.range.last + match.range.step
            spannableString.setSpan(ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    companion object {
        /**
         * Matches clock times such as 9:05 or 23:59, the listed words, "M " followed by digits and
         * dots as in "M 6.2", reply counts such as "1,200 réplicas", and the hashtag.
         */
        private const val REGEX_EARTHQUAKE = "([0-1]?[0-9]|2[0-3]):[0-5][0-9]|sismo|sismos|M [.0-9]*|Michoacán|([,0-9]* réplicas)|#TenemosSismo"
    }
}
