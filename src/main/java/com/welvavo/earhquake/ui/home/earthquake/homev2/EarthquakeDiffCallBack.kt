/*
 * Tells the list adapter when two feed rows are the same earthquake and whether that row's content
 * changed, so list updates can be diffed.
 */
package com.welvavo.earhquake.ui.home.earthquake.homev2

import androidx.recyclerview.widget.DiffUtil
import com.welvavo.main.Sismo

internal class EarthquakeDiffCallBack : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Non-Sismo items cast to null on both sides, so any two headers or ads match here.
        return (oldItem as? Sismo)?.id == (newItem as? Sismo)?.id &&
                (oldItem as? Sismo)?.distanceKilometers == (newItem as? Sismo)?.distanceKilometers
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return (oldItem as? Sismo)?.id == (newItem as? Sismo)?.id &&
                (oldItem as? Sismo)?.distanceKilometers == (newItem as? Sismo)?.distanceKilometers &&
                (oldItem !is Sismo || oldItem.toString() == newItem.toString())
    }

}
