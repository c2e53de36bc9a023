/*
 * Checks under Robolectric that DetailActivity puts the right fragment in frameLayout for each
 * NavigationTypeView. It also checks that alerts whose channel matches a raw sound play that sound
 * on a loop, and that one back press finishes the activity when it was opened with a push action.
 * Every test builds the activity through open. Open uses DetailActivity.getIntent with an optional
 * action, or, when the type is null, a bare Intent that carries only the action. Each MediaPlayer
 * created during a test is appended to players by the listener registered in setUp, so assertions
 * read players in creation order and an empty list means nothing was played.
 */
package com.welvavo.earhquake.ui.home.detail

import android.content.Intent
import android.widget.TextView
import android.media.MediaPlayer
import com.fenvevo.sismos_v2.testing.idle
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.alert.AlertDetailFragment
import com.welvavo.earhquake.ui.home.detailreport.ReportDetailFragment
import com.welvavo.earhquake.ui.home.earthquake.detail.DetailEarthquakeFragment
import com.welvavo.earhquake.ui.home.earthquake.home.HomeEarthquakeFragment
import com.welvavo.earhquake.ui.home.legal.LegalEnum
import com.welvavo.earhquake.ui.home.legal.LegalFragment
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import com.welvavo.earhquake.ui.home.simulacrum.SimulacrumDetailFragment
import com.welvavo.earhquake.ui.model.NavigationTypeView
import com.welvavo.main.EarthquakeAlert
import com.welvavo.main.Sismo
import com.welvavo.main.response.ReportSasmexResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {

    /**
     * Filled only by the ShadowMediaPlayer create listener. The alert test removes from the front,
     * so each loop pass sees just the player its own activity made, and the list is empty again
     * before the silent case is checked.
     */
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun setUp() {
        // Runs before any activity is built, so every test opens DetailActivity from the state
        // signedInUser sets up.
        signedInUser()
        // Returns a default MediaInfo for any data source, so shadow players created by the alert
        // screen have media info for whatever sound they are given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // The listener is static on ShadowMediaPlayer and records each player when it is
        // constructed, before a source is set or playback starts.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    /** DetailActivity as HomeActivity forwards a push to it, or as a screen opens it. */
    private fun open(type: NavigationTypeView?, action: String? = null) = Robolectric.buildActivity(
        DetailActivity::class.java,
        if (type == null) Intent(action) else DetailActivity.getIntent(RuntimeEnvironment.getApplication(), type).setAction(action)
    ).setup().get()

    /**
     * Returns the fragment held by the frameLayout container, or null when nothing was added
     * there.
     */
    private fun DetailActivity.shown() = supportFragmentManager.findFragmentById(R.id.frameLayout)

    @Test
    fun routesEachNavigationTypeTheAppSends() {
        // Each pair maps a navigation type to the fragment class it must show. The !! makes a type
        // that adds no fragment fail with a NullPointerException instead of a class mismatch.
        mapOf(
            NavigationTypeView.DetailEarthquake(Sismo().apply { token = "sismo-5"; magnitud = "6.0" }) to DetailEarthquakeFragment::class,
            NavigationTypeView.DetailAlert(EarthquakeAlert("6.0", "Oaxaca", "16/09/2024", "alert_high")) to AlertDetailFragment::class,
            NavigationTypeView.SimulacrumDetail(Date()) to SimulacrumDetailFragment::class,
            NavigationTypeView.Legal(LegalEnum.PRIVACY) to LegalFragment::class,
            NavigationTypeView.LatestEarthquakes to HomeEarthquakeFragment::class,
            NavigationTypeView.ReportDetailSasmex(ReportSasmexResponse(mensaje = "Alerta")) to ReportDetailFragment::class,
        ).forEach { (type, screen) -> assertEquals(screen, open(type).shown()!!::class) }
        // Opened with nothing to show, it stays empty.
        assertNull(open(null, "NAVEGAR_SISMO").shown())
    }

    @Test
    fun alertFromPushShowsItAndPlaysItsChannelSound() {
        mapOf("alert_high" to R.raw.alert_high, "alert_moderate" to R.raw.alert_moderate).forEach { (channel, sound) ->
            val alert = EarthquakeAlert("7.1", "Pinotepa Nacional, Oax.", "16/09/2024 08:59", channel, true)
            // The push action string is set on the intent built for the alert, the same way a
            // forwarded push opens the screen.
            val detail = open(NavigationTypeView.DetailAlert(alert), "NAVEGAR_ALARMA_DETALLE")
            assertEquals("Pinotepa Nacional, Oax.", detail.findViewById<TextView>(R.id.tvLocation).text.toString())
            assertEquals("7.1", detail.findViewById<TextView>(R.id.tvMagnitude).text.toString())
            // removeAt(0) takes this pass's player and leaves the list empty for the next one. The
            // first pass must hold R.raw.alert_high, the second R.raw.alert_moderate.
            val player = players.removeAt(0)
            assertEquals(sound, shadowOf(player).sourceResId)
            // STARTED together with isLooping shows the sound began and repeats rather than
            // playing once.
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
            assertTrue(player.isLooping)
        }
        // A channel without a sound still shows the alert, silently.
        val silent = open(NavigationTypeView.DetailAlert(EarthquakeAlert("4.0", "Colima", "hoy", "otro_canal")), "NAVEGAR_ALARMA_DETALLE")
        assertEquals("Colima", silent.findViewById<TextView>(R.id.tvLocation).text.toString())
        // The loop removed both earlier players, so an empty list here proves the otro_canal alert
        // created no MediaPlayer.
        assertTrue(players.isEmpty())
    }

    @Test
    fun backOnAPushedEarthquakeOrAlertClosesTheDetail() {
        // Both push actions are covered. For each one, a single back press must be enough to
        // finish the activity.
        listOf(
            NavigationTypeView.DetailEarthquake(Sismo().apply { token = "sismo-5"; magnitud = "6.0" }) to "NAVEGAR_SISMO",
            NavigationTypeView.DetailAlert(EarthquakeAlert("6.0", "Oaxaca", "16/09/2024", "alert_high")) to "NAVEGAR_ALARMA_DETALLE",
        ).forEach { (type, action) ->
            val detail = open(type, action)
            detail.onBackPressedDispatcher.onBackPressed()
            idle()
            assertTrue(detail.isFinishing)
        }
    }
}
