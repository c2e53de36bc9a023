/*
 * Tests the drill flow of the newer home screen. openDrill adds a user, builds HomeActivity and
 * taps the drill icon, and every view lookup depends on it running first. Either starting now or
 * saving a picked time then schedules an AlarmManager alarm. The first test fires that alarm and
 * checks the notification's channel and that its intent plays a MediaPlayer. The second shifts the
 * time zone to about local noon, checks the alarm against the picker, and restores the zone in
 * finally.
 */
package com.welvavo.earhquake.dependencies

import android.app.AlarmManager
import android.app.NotificationManager
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.TimePicker
import com.fenvevo.sismos_v2.testing.Backend
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.earhquake.ui.home.detail.DetailActivity
import com.welvavo.main.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class SimulacrumReceiverTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openDrill(): HomeActivity {
        Backend.start()
        // Only name and webId are given, so the other User fields take their defaults. The intro
        // flag is set along with the user.
        app.get<UserRepository>().apply { add(User(name = "Ana", webId = 1)); appIntroShow(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ivSimulacrum).performClick()
        // Draining the looper lets the drill screen's fragment change complete before its views
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    @Test
    fun drillStartedNowPostsItsNotificationWhoseTapPlaysTheSiren() {
        val home = openDrill()
        // clicked and done bracket the click, so the alarm time can be checked without knowing the
        // exact instant.
        val clicked = System.currentTimeMillis()
        home.findViewById<View>(R.id.btnInitSimulacrumNow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val done = System.currentTimeMillis()

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.peekNextScheduledAlarm()!!
        // Starting now is expected to schedule the alarm two seconds after the click. A click at t
        // that finishes by t+30 ms allows a trigger time from t+2000 to t+2030.
        assertTrue(alarm.triggerAtTime in clicked + 2000..done + 2000)
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("simulacro", notification.channelId)
        // The listener is installed before DetailActivity is created, so the player that activity
        // makes is recorded.
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        Robolectric.buildActivity(DetailActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        assertTrue(players.single().isPlaying)
    }

    @Test
    fun drillAtAPickedTimeIsScheduledAtThatTime() {
        val zone = TimeZone.getDefault()
        // local noon, so ten minutes on is still today
        val minutes = 720 - (System.currentTimeMillis() / 60_000 % 1440).toInt()
        // With -660 the zone becomes GMT-11:00, which puts local time near noon so ten minutes on
        // stays on the same day.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(if (minutes < 0) "-" else "+", abs(minutes) / 60, abs(minutes) % 60)))
        try {
            val home = openDrill()
            val clicked = System.currentTimeMillis()
            // The ten-minute option is expected to set the picker to ten minutes ahead.
            home.findViewById<View>(R.id.rb10Min).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val picker = home.findViewById<TimePicker>(R.id.timePicker)
            home.findViewById<View>(R.id.btnSaveSimulacrum).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
            val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            // Only hour and minute are compared, matching the picker's resolution.
            assertEquals(picker.hour to picker.minute, at[Calendar.HOUR_OF_DAY] to at[Calendar.MINUTE])
            // The alarm must be more than 540 000 ms, nine minutes, after the click. If the alarm
            // falls on the whole minute, a click at 12:00:59 with an alarm at 12:10:00 still gives
            // 541 000 ms.
            assertTrue(alarm.triggerAtTime - clicked > 540_000)
        } finally {
            // The default zone is process-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone)
        }
    }
}
