package com.welvavo.main.dao

import com.welvavo.main.ReadNotifications

interface NotificationDao {

    fun readNotifications(): List<ReadNotifications>

    /**
     * Takes one ReadNotifications entry; readNotifications() returns a List of them.
     */
    fun markAsRead(reaNotifications: ReadNotifications)

}
