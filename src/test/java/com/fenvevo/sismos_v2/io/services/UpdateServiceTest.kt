/*
 * Checks that screen on and off broadcasts, relayed to UpdateService, post an "are you OK"
 * notification only after four toggles close together, and that opening home schedules a repeating
 * alarm for AlarmReceiver. toggle sends the broadcast and idles so the receiver runs. It then
 * hands the service intent that the receiver started to onStartCommand itself, because Robolectric
 * records started services instead of running them. The test counts toggles across a two second
 * gap, checks the notification's title, tap and two actions, then signs in, opens home and fires
 * the alarm.
 */
package com.fenvevo.sismos_v2.io.services

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.fenvevo.sismos_v2.io.receiver.AlarmReceiver
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.signIn
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.openHome
import com.fenvevo.sismos_v2.ui.home.sos.AlertaActivity
import com.fenvevo.sismos_v2.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpdateServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read after the toggles to count and inspect posted notifications.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** The screen goes on or off: ScreenReceiver hands the event to the service. */
    private fun UpdateService.toggle(on: Boolean) {
        app.sendBroadcast(Intent(if (on) Intent.ACTION_SCREEN_ON else Intent.ACTION_SCREEN_OFF))
        idle()
        // nextStartedService pops the intent the receiver started; passing it in with start id 1
        // stands for the system delivering it.
        onStartCommand(shadowOf(app).nextStartedService, 0, 1)
    }

    @Test
    fun fourQuickScreenTogglesAskIfTheUserIsOkAndHomeSchedulesTheAlarmReceiver() {
        val service = Robolectric.buildService(UpdateService::class.java).create().get()
        // it = 0, 1, 2 gives on, off, on.
        repeat(3) { service.toggle(it % 2 == 0) }
        // Two looper seconds pass, so the toggle that follows starts a new run: after it, no
        // notification has been posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        service.toggle(true)
        assertEquals(0, notifications.size())
        // it = 0, 1, 2 gives off, on, off; with the previous on this makes four quick toggles,
        // which must post exactly one notification, as single requires.
        repeat(3) { service.toggle(it % 2 == 1) }

        val ok = notifications.allNotifications.single()
        assertEquals("¿Te encuentras bien?", ok.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(AlertaActivity::class.java.name, shadowOf(ok.contentIntent).savedIntent.component?.className)
        assertTrue(shadowOf(ok.contentIntent).savedIntent.getBooleanExtra("FROM_NOTIFICACION", false))
        assertEquals(listOf("AYUDA" to AlertaActivity::class.java.name, "ESTOY BIEN" to SplashActivity::class.java.name),
            ok.actions.map { it.title.toString() to shadowOf(it.actionIntent).savedIntent.component?.className })

        signIn()
        openHome()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Home may schedule other alarms; single picks the only one whose PendingIntent targets
        // AlarmReceiver.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name }
        // Repeats every 60 000 ms, that is one minute.
        assertEquals(60_000L, alarm.interval)
        // Clearing the recorded starts lets the final check see only what the alarm itself starts.
        shadowOf(app).clearStartedServices()
        alarms.fireAlarm(alarm)
        idle()
        assertNull("from O on the alarm starts nothing", shadowOf(app).nextStartedService)
    }
}
