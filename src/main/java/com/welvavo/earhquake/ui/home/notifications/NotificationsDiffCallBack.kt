/*
 * Diffs notification rows. The same id keeps a row, and the content check decides whether that row
 * is rebound.
 */
package com.welvavo.earhquake.ui.home.notifications

import androidx.recyclerview.widget.DiffUtil
import com.welvavo.main.response.NotificationResponse

internal class NotificationsDiffCallBack : DiffUtil.ItemCallback<NotificationResponse>() {
    override fun areItemsTheSame(
        oldItem: NotificationResponse,
        newItem: NotificationResponse
    ): Boolean {
        // Identity rests on the id alone, so an edited notification keeps its row and is only
        // rebound.
        return oldItem.id == newItem.id
    }

    /**
     * NotificationResponse is a data class, so this compares id, message and date.
     */
    override fun areContentsTheSame(
        oldItem: NotificationResponse,
        newItem: NotificationResponse
    ): Boolean {
        return oldItem == newItem
    }

}
