/*
 * Tells DiffUtil which list entries are the same item and which have changed: Sismo entries match
 * on id and distance, and count as unchanged only when their string forms also match.
 */
package com.welvavo.earhquake.ui.home.earthquake.home

import androidx.recyclerview.widget.DiffUtil
import com.welvavo.main.Sismo

class EarthquakeDiffCallBack : DiffUtil.ItemCallback<Any>() {
    /**
     * A non-Sismo item casts to null, so two non-Sismo items always count as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as? Sismo)?.id == (newItem as? Sismo)?.id &&
                (oldItem as? Sismo)?.distanceKilometers == (newItem as? Sismo)?.distanceKilometers

    /**
     * Non-Sismo items skip the string comparison.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        areItemsTheSame(oldItem, newItem) && (oldItem !is Sismo || oldItem.toString() == newItem.toString())
}
