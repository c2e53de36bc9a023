package com.welvavo.earhquake.ui.home.phoneEmergency.adapter

import androidx.recyclerview.widget.DiffUtil
import com.welvavo.earhquake.data.Phone

internal class PhoneEmergencyDiffCallBack : DiffUtil.ItemCallback<Phone>() {
    // Two services may share a number (911), so the name tells the rows apart.
    override fun areItemsTheSame(oldItem: Phone, newItem: Phone): Boolean = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: Phone, newItem: Phone): Boolean = oldItem == newItem
}
