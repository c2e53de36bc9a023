/*
 * Holds app-wide compile-time constants grouped into nested objects by purpose: notification ids
 * and payload keys, screen actions, topics, channel ids, date patterns, text span offsets and
 * search settings. Because each value is const, it is inlined where it is used, so a change takes
 * effect only after callers are recompiled.
 */
package com.welvavo.earhquake.utils

object Constants {
    const val NOTIFICATION_ID_SISMO = 1
    /**
     * Also serves as the request code of the alarm PendingIntent in scheduleAlarm, so changing it
     * changes which pending alarm a new call replaces.
     */
    const val NOTIFICATION_ID_NEW = 2
    const val NOTIFICATION_ID_ALERT = 3

    const val ARG_TITLE = "title"
    const val ARG_BODY = "body"
    const val ARG_CHANNEL_ID = "android_channel_id"
    const val ARG_CHANNEL_ID_ONE_SIGNAL = "oth_chnl"
    const val ARG_EXTRA_DATA = "data_extra"
    const val ARG_EXTRA_IMAGE = "image"
    const val ARG_CLICK_ACTION = "click_action"
    const val ARG_ALERT = "alert"

    const val CURRENT_LAT = "CURRENT_LAT"
    const val CURRENT_LNG = "CURRENT_LNG"

    /**
     * Coordinates are in decimal degrees; the negative longitude lies west of Greenwich.
     */
    const val LAT_MEXICO = 19.432608
    const val LNG_MEXICO = -99.133209

    const val FROM_DATE = "from_date"

    const val FEED_SCREEN_EVENT = "feed_screen"

    // Formats
    const val DATE_FORMAT_ISO8601 = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * These are date-format patterns. MMMM gives the full month name in the formatter's locale, so
     * text parsed with this pattern must use that locale's month names.
     */
    const val DATE_FORMAT_SIMULACRO = "dd MMMM yyyy HH:mm:ss"
    const val DATE_FORMAT_SINGLE = "yyyy-MM-dd"
    /**
     * The pattern has two spaces before the hour, so formatted output carries two spaces there as
     * well.
     */
    const val DATE_FORMAT_SINGLE_HOUR = "MM-dd-yyyy  HH:mm:ss"
    const val DATE_FORMAT_INFO_WINDOW = "MMM dd, yyyy, HH:mm:ss"
    const val DATE_FORMAT_NOTIFICATION = "MMM dd, yyyy, HH:mm"

    // Personalized notification actions
    object Actions {
        const val NOTIFICATION_SCREEN = "NAVEGAR_NOTIFICACION"
        const val EARTHQUAKE_SCREEN = "NAVEGAR_SISMO"
        const val NEWS_SCREEN = "NAVEGAR_NOTICIA"
        const val DETAIL_ALERT_SCREEN = "NAVEGAR_ALARMA_DETALLE"
    }

    object Topics {
        const val TOPIC_ALL_EARTHQUAKES = "topic_send_all_earthquakes"
        const val TOPIC_SEND_STRONG_EARTHQUAKES = "topic_send_major_earthquakes"
        const val TOPIC_SEND_MINOR_EARTHQUAKES = "topic_send_minor_earthquakes"
        const val TOPIC_SEND_EXTREME_EARTHQUAKES = "topic_send_extreme_earthquakes"
        const val TOPIC_SEND_NEWS = "topic_send_news"
        const val NORMAL_NOTIFICATIONS_V3 = "topic_notifications_v3"
        /**
         * The three _ALERT names mirror the all, major and extreme topics with a suffix, so they
         * are separate subscriptions from the plain ones.
         */
        const val TOPIC_ALL_EARTHQUAKES_ALERT = "topic_send_all_earthquakes_alert"
        const val TOPIC_SEND_STRONG_EARTHQUAKES_ALERT = "topic_send_major_earthquakes_alert"
        const val TOPIC_SEND_EXTREME_EARTHQUAKES_ALERT = "topic_send_extreme_earthquakes_alert"
    }

    // Notification channel ID
    object Notifications {
        /**
         * On Android 8 and later a created channel's settings belong to the user, so changing one
         * of these ids creates a new channel instead of updating the old one.
         */
        const val CHANNEL_ID_DEFAULT = "default_avisos"
        const val CHANNEL_ID_SIMULACRO_LOCAL = "simulacro"
        const val CHANNEL_ID_SIMULACRO_REMOTO = "simulacro_remoto"
        const val CHANNEL_ID_ALERTA = "alerta_remoto"
        const val CHANNEL_ID_ALERT_HIGH = "alert_high"
        const val CHANNEL_ID_ALERT_LIGHT = "alert_light"
        const val CHANNEL_ID_ALERT_MODERATE = "alert_moderate"
        const val INTERVAL_RUNNING_FLASH = 3000L
    }

    // Start and end characters for spans in texts
    object Spans {
        /**
         * Each START/END pair is a character range inside one particular text. The offsets must be
         * updated whenever that text or its translation changes, or the span lands on the wrong
         * characters.
         */
        const val START_GET_PREMIUM_MONTH_DESCRIPTION = 0
        const val END_GET_PREMIUM_MONTH_DESCRIPTION = 7
        const val START_TERMS_CHARACTER = 46
        const val END_TERMS_CHARACTER = 69
        const val START_PRIVACY_CHARACTER = 80
        const val END_PRIVACY_CHARACTER = 99
        const val START_TERMS_CHARACTER_SIGNUP = 22
        const val END_TERMS_CHARACTER_SIGNUP = 45
        const val START_PRIVACY_CHARACTER_SIGNUP = 50
        const val END_PRIVACY_CHARACTER_SIGNUP = 70
        const val START_LOGIN_CHARACTER = 19
        const val END_LOGIN_CHARACTER = 32
        const val START_REGISTRY_CHARACTER = 19
        const val END_REGISTRY_CHARACTER = 30
    }

    object RateMyApp {
        const val TIMES_TO_OPEN_RATE_APP = 3
    }

    object DotsCounter {
        const val COUNTER_FIRST = 1
        const val COUNTER_SECOND = 2
        const val COUNTER_THIRD = 3
    }

    object SearchPlaces {
        const val API_KEY_SITES =
            "YOUR_API_KEY"
        const val REQUEST_CODE = 100
        const val RADIUS_SEARCH = 40.0
        const val RADIUS_SEARCH_HW = 2500
        const val LAT_CHANGE = 111.2f
        const val DIVIDE_VALUE = 180
    }

    object Lengths {
        const val MIN_LENGTH_USER = 5
    }

    object Locale {
        const val SPANISH_LOCALE = "es"
        const val MX_LOCALE = "es"
    }
}
