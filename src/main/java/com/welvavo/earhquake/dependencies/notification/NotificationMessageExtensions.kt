/*
 * Turns push view states into system notifications. Earthquake states load the event image with
 * Glide and then post through sendNotificationData, with or without a big picture. Alert states go
 * to sendAlertNotification, which also drives the flashlight and the audio settings. The
 * file-level counter and saved fields are shared by all alert calls, so overlapping alerts save
 * the audio state once and restore it only after the last 3000 ms window ends.
 */
package com.welvavo.earhquake.dependencies.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import java.util.concurrent.atomic.AtomicInteger
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.model.NavigationTypeView
import com.welvavo.earhquake.ui.splash.SplashScreenActivity
import com.welvavo.main.EarthquakeAlert
import com.welvavo.main.Sismo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Used both as the alert PendingIntent request code and as the notification id, so a new alert
 * replaces the previous alert notification instead of stacking.
 */
const val NOTIFICATION_REQUEST_ALERT = 1000

/**
 * The alert branch passes no channel from the state, because sendAlertNotification posts to its
 * own fixed channel; each alert gets a new FlashlightController.
 */
fun Context.handleCommonNotificationBehaviour(state: PushNotificationViewState) {
    when (state) {
        is PushNotificationViewState.SendEarthquakeNotification -> {
            showEarthquakeNotification(
                state.title,
                state.channelId,
                state.earthquake
            )
        }

        is PushNotificationViewState.SendAlertNotification -> {
            sendAlertNotification(
                state.title,
                state.text,
                state.earthquakeAlert,
                FlashlightController(this)
            )
        }
    }
}


/**
 * Counts alerts whose 3000 ms window is still open. Example: alert A at 0 ms moves it from 0 to 1
 * and saves the settings; alert B at 1000 ms moves it to 2 and saves nothing; A's callback at 3000
 * ms drops it to 1 and restores nothing; B's callback at 4000 ms drops it to 0 and restores.
 */
private val activeAlerts = AtomicInteger(0)
/**
 * Volatile because these are written on the calling thread and savedPolicy is read later in the
 * main-looper callback.
 */
@Volatile private var savedAlarmVolume = 0
@Volatile private var savedRingerMode = AudioManager.RINGER_MODE_NORMAL
/**
 * Stays null below P or without policy access, and in that case the delayed block leaves the Do
 * Not Disturb policy untouched.
 */
@Volatile private var savedPolicy: NotificationManager.Policy? = null

/**
 * Raises the alarm stream to its maximum and forces normal ringer mode. It then posts the alert
 * and flashes the light, and restores the audio settings and Do Not Disturb policy 3000 ms after
 * the last alert.
 */
fun Context.sendAlertNotification(
    title: String,
    text: String,
    earthquakeAlert: EarthquakeAlert,
    flashlightController: FlashlightController
) {
    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Captured before any change so the delayed block can put them back. A later alert inside
    // the window reuses the values saved by the first one.
    if (activeAlerts.getAndIncrement() == 0) {
        savedAlarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
        savedRingerMode = audioManager.ringerMode
        savedPolicy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            notificationManager.isNotificationPolicyAccessGranted
        ) notificationManager.notificationPolicy else null
    }
    // Copied into locals so the delayed block restores this cycle's values, while savedPolicy is
    // read only when the block runs.
    val alarmVolume = savedAlarmVolume
    val ringerMode = savedRingerMode

    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
    // Flags of 0 change the volume without showing UI or playing a sound.
    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, 0)

    // Silent or vibrate mode is overridden for the 3000 ms window. Leaving silent mode needs
    // policy access on N and above.
    if (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL &&
        (audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.N ||
            notificationManager.isNotificationPolicyAccessGranted)
    ) {
        audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
    }

    // FLAG_CANCEL_CURRENT invalidates any earlier intent with this request code, so only the
    // latest alert's detail target stays live.
    val pendingIntent = PendingIntent.getActivity(
        this,
        NOTIFICATION_REQUEST_ALERT,
        SplashScreenActivity.getIntent(
            this,
            NavigationTypeView.DetailAlert(earthquakeAlert),
            "NAVEGAR_ALARMA_DETALLE"
        ),
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // The channel id is fixed here rather than taken from the view state.
    val notification = NotificationCompat.Builder(this, "alerta_remoto")
        .setSmallIcon(R.drawable.n_a_eartquake)
        .setContentTitle(title)
        .setContentText(text)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        if (notificationManager.isNotificationPolicyAccessGranted) {
            // Let alarms through Do Not Disturb
            val current: NotificationManager.Policy? = notificationManager.notificationPolicy
            // Adds the alarms category to the existing priority categories and keeps the call and
            // message sender settings. Example: a policy that lets only calls through becomes
            // calls plus alarms.
            notificationManager.setNotificationPolicy(
                NotificationManager.Policy(
                    (current?.priorityCategories ?: 0) or NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS,
                    current?.priorityCallSenders ?: 0, current?.priorityMessageSenders ?: 0
                )
            )
        }
    }

    notificationManager.notify(NOTIFICATION_REQUEST_ALERT, notification.build())

    flashlightController.startFlashing()

    // Posted to the main looper, so the restore runs on the main thread whatever thread called
    // this. Each alert stops its own flashlight, but only the callback that brings the counter to
    // zero restores volume, ringer mode and policy.
    Handler(Looper.getMainLooper()).postDelayed({
        flashlightController.stopFlashing()
        if (activeAlerts.decrementAndGet() == 0) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_ALARM,
                alarmVolume,
                0
            )
            audioManager.ringerMode = ringerMode
            savedPolicy?.let { notificationManager.notificationPolicy = it }
        }

    }, 3000)
}

/**
 * Glide loads the image asynchronously, and both the success and failure callbacks post the same
 * notification, the failure one without an image. Request code 1 is also the notification id, so
 * each new earthquake notification replaces the previous one. A null date is shown as an empty
 * string.
 */
fun Context.showEarthquakeNotification(
    title: String,
    channelId: String,
    earthquake: Sismo
) {
    Glide.with(this)
        .asBitmap()
        .load(earthquake.urlImagen)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {

                sendNotificationData(
                    messageBody = title,
                    message = earthquake.fecha.orEmpty(),
                    image = resource,
                    channelId = channelId,
                    intent = SplashScreenActivity.getIntent(
                        this@showEarthquakeNotification,
                        NavigationTypeView.DetailEarthquake(earthquake),
                        "NAVEGAR_SISMO"
                    ),
                    requestCode = 1
                )

            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)

                sendNotificationData(
                    messageBody = title,
                    message = earthquake.fecha.orEmpty(),
                    image = null,
                    channelId = channelId,
                    intent = SplashScreenActivity.getIntent(
                        this@showEarthquakeNotification,
                        NavigationTypeView.DetailEarthquake(earthquake),
                        "NAVEGAR_SISMO"
                    ),
                    requestCode = 1
                )

            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

/**
 * requestCode serves as both the PendingIntent request code and the notification id. With an
 * image, the bitmap becomes the large icon and a big picture with message as its summary; without
 * one, message becomes the plain content text.
 */
fun Context.sendNotificationData(
    messageBody: String,
    message: String,
    image: Bitmap? = null,
    channelId: String,
    intent: Intent,
    requestCode: Int
) {

    val pendingIntent = PendingIntent.getActivity(
        this, requestCode, intent,
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // Applies only below O; from O on, the channel's own sound setting is used.
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val notificationBuilder = NotificationCompat.Builder(
        this,
        channelId
    )
        .setSmallIcon(R.drawable.n_a_eartquake)
        .setContentTitle(messageBody)
        .setAutoCancel(true)
        .setSound(defaultSoundUri)
        .setContentIntent(pendingIntent)
        .addAction(
            android.R.drawable.ic_menu_close_clear_cancel,
            getString(R.string.text_see_details),
            PendingIntent.getActivity(
                this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        ).apply {
            // Public visibility shows the full content on the lock screen.
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // setStyle returns the builder, which is never null, so the Elvis branch runs only
            // when image is null.
            image
                ?.let { bitmap ->

                    setLargeIcon(bitmap)
                    setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .setSummaryText(message)
                    )

                }
                ?: setContentText(message)
        }
    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.notify(requestCode, notificationBuilder.build())
}
