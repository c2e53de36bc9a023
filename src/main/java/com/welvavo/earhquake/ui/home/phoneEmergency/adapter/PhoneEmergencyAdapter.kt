/*
 * Shows a list of Phone entries in a RecyclerView, with ListAdapter comparing list updates through
 * PhoneEmergencyDiffCallBack. onCreateViewHolder inflates an item_telefono row for each new
 * holder, and onBindViewHolder hands the item at that position to the holder. The holder writes
 * the entry's name and number and forwards taps on the phone icon to the onSelectedPhone callback.
 */
package com.welvavo.earhquake.ui.home.phoneEmergency.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvavo.earhquake.R
import com.welvavo.earhquake.data.Phone
import com.welvavo.earhquake.databinding.ItemTelefonoBinding

class PhoneEmergencyAdapter(
    private val onSelectedPhone: (phone: Phone) -> Unit
) :
    ListAdapter<Phone, PhoneEmergencyAdapter.ViewHolder>(
        PhoneEmergencyDiffCallBack()
    ) {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.item_telefono,parent,false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = this.getItem(position)
        holder.setData(item)
    }

    /**
     * Declared inner so that each row can reach the adapter's onSelectedPhone callback.
     */
    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        /**
         * Bound once per holder from the inflated row, so item_telefono must contain every view
         * that setData writes to.
         */
        private val binding = ItemTelefonoBinding.bind(itemView)

        fun setData(phone:Phone){
            binding.tvNameEmergency.text = phone.name
            binding.tvPhone.text = phone.number

            // The listener is replaced on each bind, so a recycled row reports the phone it
            // currently shows.
            binding.ivIconPhone.setOnClickListener{
                onSelectedPhone.invoke(phone)
            }
        }

    }

}
