/*
 * Feeds NotificationMessageService data messages, a background FCM intent and a new token, then
 * checks the notifications it posts and their side effects. receive builds the service, delivers a
 * RemoteMessage, drains the main looper and returns the only posted notification. tapIntent reads
 * back the intent held by a notification's PendingIntent. The alert test checks that alarm volume,
 * ringer mode, torch and the do-not-disturb policy are raised, and that volume, ringer and torch
 * return to their earlier values three seconds later.
 */
package com.welvavo.earhquake.dependencies.notification

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import com.google.firebase.messaging.RemoteMessage
import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import com.welvavo.earhquake.ui.model.NavigationTypeView
import com.welvavo.earhquake.ui.splash.SplashScreenActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class NotificationMessageServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val notificationManager = context.getSystemService(NotificationManager::class.java)

    private fun receive(data: Map<String, String>): Notification {
        // setupService creates the service and runs onCreate before the message is delivered.
        Robolectric.setupService(NotificationMessageService::class.java)
            .onMessageReceived(RemoteMessage.Builder("server").setData(data).build())
        // Draining the main looper makes sure any work the service posted there has run before
        // notifications are read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if no notification or more than one was posted.
        return shadowOf(notificationManager).allNotifications.single()
    }

    /**
     * Robolectric keeps the Intent a PendingIntent was made from, and this returns it.
     */
    private fun Notification.tapIntent(): Intent = shadowOf(contentIntent).savedIntent

    @Test
    fun earthquakeIsPostedOnItsChannelAndOpensItsDetail() {
        // This is a data-only message. Title, body, channel and click action are plain keys, and
        // the earthquake is a JSON string in data_extra.
        val notification = receive(mapOf(
            "title" to "Sismo", "body" to "Sismo de magnitud 5.2",
            "android_channel_id" to "default_avisos", "click_action" to "NAVEGAR_SISMO",
            "data_extra" to """{"token":"abc","magnitud":"5.2","fecha":"2024-09-19T13:14:00"}"""
        ))

        assertEquals("default_avisos", notification.channelId)
        // EXTRA_TITLE is expected to carry the body text, "Sismo de magnitud 5.2", rather than the
        // title field "Sismo".
        assertEquals("Sismo de magnitud 5.2", notification.extras.getString(Notification.EXTRA_TITLE))
        val tap = notification.tapIntent()
        // The tap goes through SplashScreenActivity, with the click action used as the intent
        // action.
        assertEquals(SplashScreenActivity::class.java.name, tap.component?.className)
        assertEquals("NAVEGAR_SISMO", tap.action)
        // The earthquake from data_extra arrives as a serializable DetailEarthquake with the same
        // token.
        val detail = tap.getSerializableExtra("navigation_view") as NavigationTypeView.DetailEarthquake
        assertEquals("abc", detail.earthquake.token)
    }

    @Test
    fun alertIsPostedAtFullAlarmVolumeWithTheTorchThenBothAreRestored() {
        val cameras = context.getSystemService(CameraManager::class.java)
        // A camera with default characteristics gives the service a torch to switch on.
        shadowOf(cameras).addCamera("0", Shadow.newInstanceOf(CameraCharacteristics::class.java))
        // Granting notification policy access lets the service change the do-not-disturb policy.
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
        val audio = context.getSystemService(AudioManager::class.java)
        // Alarm volume 1 and a silent ringer are the starting values that the service must restore
        // later.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0)
        audio.ringerMode = AudioManager.RINGER_MODE_SILENT

        // The alert carries magnitude, location, date and its own channelId key alongside
        // android_channel_id.
        val notification = receive(mapOf(
            "title" to "Alerta sísmica", "body" to "Sismo en la costa",
            "android_channel_id" to "alerta_remoto", "magnitude" to "7.1", "location" to "Costa",
            "date" to "2024-09-19", "channelId" to "alert_high"
        ))

        assertEquals("alerta_remoto", notification.channelId)
        // Alarm volume is raised to the stream's maximum while the alert is showing.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM))
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.ringerMode)
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        // The policy is expected to let only alarms through.
        assertEquals(NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS, notificationManager.notificationPolicy.priorityCategories)
        val tap = notification.tapIntent()
        assertEquals("NAVEGAR_ALARMA_DETALLE", tap.action)
        // The location from the data reaches the DetailAlert extra that the tap carries.
        assertEquals("Costa", (tap.getSerializableExtra("navigation_view") as NavigationTypeView.DetailAlert).earthquakeAlert.location)

        // Three seconds of looper time lets the delayed restore run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.ringerMode)
        // The torch is off again after the restore.
        assertFalse(shadowOf(cameras).getTorchMode("0"))
    }

    /** A notice with a notification payload, received while the app is in the background: FCM posts it. */
    @Test
    fun noticeIsPostedByFcmOnItsChannelAndOpensTheScreenItNames() {
        // The Firebase library checks the running processes to decide whether the app is in the
        // foreground. With none listed it displays the notification payload itself.
        val activityManager = context.getSystemService(ActivityManager::class.java)
        shadowOf(activityManager).setProcesses(emptyList())
        // gcm.n.e set to 1 marks the extras as a notification payload, and the other gcm.n.*
        // extras are the fields the library builds the notification from.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", "Aviso")
            .putExtra("gcm.n.body", "Simulacro nacional el 19 de septiembre")
            .putExtra("gcm.n.android_channel_id", "default_avisos")
            .putExtra("gcm.n.sound2", "aviso")
            .putExtra("gcm.n.click_action", "NAVEGAR_NOTIFICACION")

        // handleIntent is the library's entry point, so its own display path runs here rather than
        // onMessageReceived alone.
        Robolectric.setupService(NotificationMessageService::class.java).handleIntent(intent)

        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals("default_avisos", notification.channelId)
        assertEquals("Aviso", notification.extras.getString(Notification.EXTRA_TITLE))
        // The click action is resolved through the manifest and must name SplashScreenActivity.
        val opened = context.packageManager.resolveActivity(notification.tapIntent(), 0)
        assertEquals(SplashScreenActivity::class.java.name, opened?.activityInfo?.name)
    }

    @Test
    fun newTokenRegistersTheDeviceOfTheSignedInUser() {
        val app = RuntimeEnvironment.getApplication()
        // The new token is expected to be registered under this user's webId.
        val userId = signedInUser().webId!!
        // The test asserts on the device id, so ANDROID_ID is fixed here.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")

        Robolectric.setupService(NotificationMessageService::class.java).onNewToken("token-1")

        // EarthquakeEndpoints from Koin is used to read back what the service registered.
        val device = runBlocking { app.get<EarthquakeEndpoints>().fetchDevices(userId) }.single()
        assertEquals("device-1", device.idDevice)
        assertEquals("token-1", device.token)
    }
}
