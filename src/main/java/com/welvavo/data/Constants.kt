/*
 * Groups string key constants under AppConfig; the values are only key names, and nothing in this
 * class reads or stores the settings they name.
 */
package com.welvavo.data

class Constants {

    object AppConfig {
        const val SEND_NOTIFICATION_FOR_SNN_NOTIFICATION = "notification_for_snn"
        const val SEND_NOTIFICATION_FOR_REALTIME_NOTIFICATION = "notification_for_realtime"
        const val SCALE_FOR_SNN_NOTIFICATION = "scale_ssn_notification"
        const val SCALE_FOR_REALTIME_NOTIFICATION = "scale_realtime_notification"
        const val IS_PRO_USER = "is_pro_user"
        /**
         * The key text carries a v3 suffix that the constant name does not.
         */
        const val SHOW_SLIDER = "show_slider_v3"
        const val SHOULD_SHOW_DISCLAIMER = "should_show_disclaimer"
    }
}
