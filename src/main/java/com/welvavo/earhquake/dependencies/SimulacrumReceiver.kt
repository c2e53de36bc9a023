/*
 * Posts a high-importance notification with a custom sound when the broadcast arrives, and a tap
 * on it opens the simulacrum detail screen. onReceive ignores the intent and hands a fixed
 * message, channel id and raw sound to sendNotification. That method sets the ringer, builds the
 * notification, creates the channel on O and later, and then posts it.
 */
package com.welvavo.earhquake.dependencies

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.detail.DetailActivity
import com.welvavo.earhquake.ui.model.NavigationTypeView
import java.util.Date

class SimulacrumReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        sendNotification(
            context = context,
            message = context.getString(R.string.message_simulacrum_programmig),
            channelId = "simulacro",
            sound = R.raw.simulacro
        )
    }

    private fun sendNotification(
        context: Context,
        message: String,
        channelId: String,
        sound: Int
    ) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Leaves silent or vibrate mode so the sound can play, and the setting is not restored.
        audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
        // The range is inclusive, 0 to 100. The id is also the PendingIntent request code, so a
        // later post that draws the same number replaces this one.
        val notificationId = (0..100).random()
        val mBuilder = NotificationCompat.Builder(context, channelId)
        // The detail screen gets the Date from when this builder runs.
        mBuilder
            .setSmallIcon(R.drawable.n_a_eartquake)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(message)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    DetailActivity.getIntent(
                        context,
                        NavigationTypeView.SimulacrumDetail(Date())
                    ),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setAutoCancel(true)
        // Before O this builder sound plays; on O and later the channel sound is used instead.
        val soundUri = Uri.parse("android.resource://${context.packageName}/$sound")
        mBuilder.setSound(soundUri)
        val notification = mBuilder.build()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                channelId,
                "simulacro",
                NotificationManager.IMPORTANCE_HIGH
            )

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Changing the policy without access throws SecurityException, hence the check.
                if (notificationManager.isNotificationPolicyAccessGranted) {
                    notificationManager.notificationPolicy = NotificationManager.Policy(
                        NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS,
                        NotificationManager.Policy.PRIORITY_SENDERS_ANY,
                        0
                    )
                }
            }
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.setSound(soundUri, audioAttributes)


            // Channel sound and importance are fixed once the id exists. The channel must be
            // created before notify, or nothing shows on O and later.
            notificationManager.createNotificationChannel(notificationChannel)

        }

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationId, notification)
    }
}
