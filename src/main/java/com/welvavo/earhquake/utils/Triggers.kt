/*
 * String keys naming alert-received, success and abort-alert events.
 */
package com.welvavo.earhquake.utils

object Triggers {
    const val ALERT_RECEIVED = "alert_received"
    const val SUCCESS_EVENT = "success"
    const val ABORT_REVIEW_ALERT_RECEIVED = "abort_alert_received"
}
