/*
 * Declares the one callback that reports notification access was enabled.
 */
package com.fenvevo.sismos_v2.ui.home

interface HomeCommunication {
    fun onNotificationAccessEnabled()
}
