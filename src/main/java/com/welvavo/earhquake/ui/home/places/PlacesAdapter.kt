/*
 * Shows a list of LocationViewModel items, binding each row's name and address into the
 * item_location layout and passing taps back through the constructor callback. ListAdapter diffs
 * new lists with LocationDiffCallBack, so only changed rows rebind.
 */
package com.welvavo.earhquake.ui.home.places

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.ItemLocationBinding
import com.welvavo.main.LocationViewModel

class PlacesAdapter(private val onPlaceSelected: (LocationViewModel) -> Unit) :
    ListAdapter<LocationViewModel, PlacesAdapter.ViewHolder>(LocationDiffCallBack()) {

    /**
     * Inner, so each holder can reach its adapter's onPlaceSelected.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemLocationBinding.bind(itemView)

        fun setData(item: LocationViewModel) {
            binding.tvUbicationName.text = item.name
            binding.tvUbicationNameSubtittle.text = item.address

            // The listener is set again on every bind, so a recycled row reports the item it shows
            // now rather than an earlier one.
            itemView.setOnClickListener {
                onPlaceSelected(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_location, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(getItem(position))
    }


}
