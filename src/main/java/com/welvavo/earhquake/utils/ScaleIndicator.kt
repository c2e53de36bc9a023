/*
 * Each magnitude category bundles its display color and label resources with the messaging topics,
 * notification channel id and sound used for alerts at that level. Categories pair up: ALL and
 * LIGHT share everything but the label, and MODERATE and STRONG do likewise.
 */
package com.welvavo.earhquake.utils

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.welvavo.earhquake.R

/**
 * channelId defaults to alert_light, but every entry passes one explicitly.
 */
enum class ScaleIndicator(
    @ColorRes
    val color: Int,
    @StringRes
    val text: Int,
    val topicForNotificationsSsn: String,
    val topicForAlert: String,
    val channelId: String = "alert_light",
    val sound: Int
) {
    /**
     * ScaleIndicatorHelper.fromMagnitude never returns ALL; makeFilter treats it as keeping every
     * earthquake.
     */
    ALL(
        color = R.color.green,
        text = R.string.text_magnitude_all,
        topicForNotificationsSsn = "topic_send_all_earthquakes",
        topicForAlert = "topic_send_all_earthquakes_alert",
        channelId = "alert_light",
        sound = R.raw.alert_light
    ),
    LIGHT(
        color = R.color.green,
        text = R.string.text_magnitude_light,
        topicForNotificationsSsn = "topic_send_all_earthquakes",
        topicForAlert = "topic_send_all_earthquakes_alert",
        channelId = "alert_light",
        sound = R.raw.alert_light
    ),
    MODERATE(
        color = R.color.warning,
        text = R.string.text_magnitude_moderate,
        topicForNotificationsSsn = "topic_send_major_earthquakes",
        topicForAlert = "topic_send_major_earthquakes_alert",
        channelId = "alert_moderate",
        sound = R.raw.alert_moderate
    ),
    STRONG(
        color = R.color.orange,
        text = R.string.text_magnitude_strong,
        topicForNotificationsSsn = "topic_send_major_earthquakes",
        topicForAlert = "topic_send_major_earthquakes_alert",
        channelId = "alert_moderate",
        sound = R.raw.alert_moderate
    ),
    /**
     * EXTREME alone uses the extreme topics, the alert_high channel and the high alert sound.
     */
    EXTREME(
        color = R.color.red,
        text = R.string.text_magnitude_xtreme,
        topicForNotificationsSsn = "topic_send_extreme_earthquakes",
        topicForAlert = "topic_send_extreme_earthquakes_alert",
        channelId = "alert_high",
        sound = R.raw.alert_high
    )
}
