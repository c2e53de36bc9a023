package com.welvavo.sosmex.emergencysdk.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyContact

/**
 * Rows are the same contact when their ids match, and unchanged when name and phone match too.
 */
internal class ContactsDiffCallBack : DiffUtil.ItemCallback<EmergencyContact>() {
    override fun areItemsTheSame(oldItem: EmergencyContact, newItem: EmergencyContact) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: EmergencyContact, newItem: EmergencyContact) =
        oldItem.name == newItem.name && oldItem.phone == newItem.phone
}
