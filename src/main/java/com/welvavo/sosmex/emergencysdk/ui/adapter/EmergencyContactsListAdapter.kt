/*
 * Shows emergency contacts in a RecyclerView. Each row has a phone number, a name, a call button
 * and a long-press menu for deleting the contact. The ListAdapter diffs submitted lists with
 * ContactsDiffCallBack. onCreateViewHolder inflates a row, onBindViewHolder fills it through
 * bindData, and the holder's context menu passes a contact id back through the onDeleteContact
 * callback.
 */
package com.welvavo.sosmex.emergencysdk.ui.adapter

import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvavo.sosmex.emergencysdk.R
import com.welvavo.sosmex.emergencysdk.databinding.ItemContactAddedBinding
import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyContact
import com.welvavo.sosmex.lib.extensions.callPhoneDial
import com.welvavo.sosmex.lib.extensions.orZero
import com.welvavo.sosmex.lib.extensions.performHapticFeedback

/**
 * onDeleteContact receives the id of the contact whose delete item was chosen. The adapter removes
 * nothing itself, so rows change only when the owner submits a new list.
 */
internal class EmergencyContactsListAdapter(private val onDeleteContact: (Int) -> Unit) :
    ListAdapter<EmergencyContact, EmergencyContactsListAdapter.EmergencyContactsViewHolder>(ContactsDiffCallBack()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EmergencyContactsViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_contact_added, parent, false)
    )

    override fun onBindViewHolder(
        holder: EmergencyContactsViewHolder,
        position: Int
    ) {
        holder.bindData(getItem(position))
    }

    inner class EmergencyContactsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnCreateContextMenuListener {

        private val binding = ItemContactAddedBinding.bind(itemView)

        init {
            // Registering once per holder lets a long-press on the row open the menu built in
            // onCreateContextMenu.
            itemView.setOnCreateContextMenuListener(this)
        }

        override fun onCreateContextMenu(
            menu: ContextMenu?,
            v: View?,
            menuInfo: ContextMenu.ContextMenuInfo?
        ) {
            // The item has group 0, id 1 and order 1. Its click listener looks up the contact when
            // the item is clicked, using absoluteAdapterPosition, rather than capturing it at bind
            // time. Returning true marks the click as handled.
            menu?.add(0, 1, 1, R.string.text_delete)?.setOnMenuItemClickListener {
                onDeleteContact(getItem(absoluteAdapterPosition).id.orZero())
                true
            }
        }

        fun bindData(contact: EmergencyContact) {
            with(binding) {
                tvPhoneNumber.text = contact.phone
                tvContactDisplayName.text = contact.name
                // The listener is set again on each bind, so it captures the phone of the contact
                // currently bound. A null phone is dialed as an empty string.
                ivCallContact.setOnClickListener {
                    it?.context?.let { context ->
                        it.context.performHapticFeedback()
                        context.callPhoneDial(contact.phone.orEmpty())
                    }
                }
            }
        }
    }
}
