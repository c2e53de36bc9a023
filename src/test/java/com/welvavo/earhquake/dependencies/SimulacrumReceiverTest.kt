package com.welvavo.earhquake.dependencies

import android.app.AlarmManager
import android.app.NotificationManager
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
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

@RunWith(RobolectricTestRunner::class)
class SimulacrumReceiverTest {

    @Test
    fun drillStartedNowPostsItsNotificationWhoseTapPlaysTheSiren() {
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        app.get<UserRepository>().apply { add(User(name = "Ana", webId = 1)); appIntroShow(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ivSimulacrum).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clicked = System.currentTimeMillis()
        home.findViewById<View>(R.id.btnInitSimulacrumNow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val done = System.currentTimeMillis()

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtTime in clicked + 2000..done + 2000)
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("simulacro", notification.channelId)
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        Robolectric.buildActivity(DetailActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        assertTrue(players.single().isPlaying)
    }
}
