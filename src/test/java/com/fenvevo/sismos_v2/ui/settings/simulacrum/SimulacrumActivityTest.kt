/*
 * Runs the drill scheduling screen end to end: a picked time becomes an AlarmManager alarm, firing
 * it posts a notification, and replaying that notification's intent starts an activity whose
 * MediaPlayer is playing. The receiver is then called directly, and its notification must open the
 * drill detail screen with a playing player. The default time zone is shifted so the local clock
 * reads about noon, and the @After puts the saved zone back.
 */
package com.fenvevo.sismos_v2.ui.settings.simulacrum

import android.app.AlarmManager
import android.app.NotificationManager
import android.media.MediaPlayer
import android.widget.RadioButton
import android.view.View
import android.widget.TimePicker
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.receiver.SimulacroReciver
import com.fenvevo.sismos_v2.testing.idle
import com.welvavo.earhquake.ui.home.detail.DetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class SimulacrumActivityTest {
    /**
     * This is captured when the test instance is built, before the test changes the default, so
     * restoreZone can put it back.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun pickedTimeSchedulesTheDrillWhoseNotificationsOpenAScreenPlayingTheSiren() {
        // local noon, so five minutes on is still today
        val minutes = 720 - (System.currentTimeMillis() / 60_000 % 1440).toInt()
        // The minutes become a GMT offset zone id, so 150 gives GMT+02:30 and -180 gives
        // GMT-03:00. In either case local time lands near 12:00, which keeps the picked time from
        // crossing midnight.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(if (minutes < 0) "-" else "+", abs(minutes) / 60, abs(minutes) % 60)))
        val app = RuntimeEnvironment.getApplication()
        val players = mutableListOf<MediaPlayer>()
        // The provider returns default media info for every data source so the shadow players can
        // be prepared. The create listener records each player the app builds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val screen = Robolectric.buildActivity(SimulacrumActivity::class.java).setup().get()
        // Choosing the five-minute option is expected to move the time picker to now plus five
        // minutes, which the assertion below checks.
        screen.findViewById<RadioButton>(R.id.rb5Min).isChecked = true
        idle()
        val picker = screen.findViewById<TimePicker>(R.id.timePicker)
        val picked = Calendar.getInstance().apply { add(Calendar.MINUTE, 5) }
        assertEquals(picked.get(Calendar.HOUR_OF_DAY) to picked.get(Calendar.MINUTE), picker.hour to picker.minute)
        screen.findViewById<View>(R.id.btnSaveSimulacrum).performClick()
        idle()
        // Saving the drill finishes the screen.
        assertTrue(screen.isFinishing)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The !! fails the test if no alarm was scheduled.
        val alarm = alarms.peekNextScheduledAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // Only hour and minute are compared, so the seconds left over from the current time do not
        // matter.
        assertEquals(picker.hour to picker.minute, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        alarms.fireAlarm(alarm)
        idle()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val drill = notifications.allNotifications.single()
        // The notification's content intent is replayed into DetailActivity, and the siren must
        // already be playing once setup returns.
        Robolectric.buildActivity(DetailActivity::class.java, shadowOf(drill.contentIntent).savedIntent).setup()
        assertTrue(players.single().isPlaying)
        // The list is cleared so that the single() check below sees only the player made by the
        // next screen.
        players.clear()

        // The receiver is called with a null intent and is still expected to post its
        // notification.
        SimulacroReciver().onReceive(app, null)
        // The receiver's notification is the one whose channel id equals the receiver's class
        // name.
        val older = notifications.allNotifications.single { it.channelId == SimulacroReciver::class.java.name }
        val tap = shadowOf(older.contentIntent).savedIntent
        assertEquals(SimulacrumDetailActivity::class.java.name, tap.component?.className)
        Robolectric.buildActivity(SimulacrumDetailActivity::class.java, tap).setup()
        assertTrue(players.single().isPlaying)
    }
}
