/*
 * Screen states for notifications: either none exist, or a list of responses to display.
 */
package com.welvavo.earhquake.ui.model

import com.welvavo.main.response.NotificationResponse

sealed class NotificationsViewState {

    object EmptyNotifications : NotificationsViewState()

    data class ShowNotifications(
        val notifications: List<NotificationResponse>
    ) : NotificationsViewState()

}
