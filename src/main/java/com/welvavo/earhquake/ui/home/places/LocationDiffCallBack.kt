/*
 * Diffs places: the id decides row identity, and equals decides whether a row is rebound.
 */
package com.welvavo.earhquake.ui.home.places

import androidx.recyclerview.widget.DiffUtil
import com.welvavo.main.LocationViewModel

internal class LocationDiffCallBack : DiffUtil.ItemCallback<LocationViewModel>() {
    override fun areItemsTheSame(oldItem: LocationViewModel, newItem: LocationViewModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LocationViewModel, newItem: LocationViewModel): Boolean =
        oldItem == newItem
}
