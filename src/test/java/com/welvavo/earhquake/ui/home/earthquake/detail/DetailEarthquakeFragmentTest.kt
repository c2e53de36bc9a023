/*
 * Follows taps from the home feed into the earthquake detail. The alert row has no earthquake and
 * leaves the feed in place. The ACAPULCO row opens a detail whose map holds one marker at the
 * event's coordinates with the camera on it, shows the magnitude 5.4, and has a share action. The
 * share chooser's target intent must carry text ending in the event's link.
 */
package com.welvavo.earhquake.ui.home.earthquake.detail

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.fenvevo.sismos_v2.testing.Backend
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.earthquake.homev2.HomeFeedFragment
import com.fenvevo.sismos_v2.testing.idle
import com.welvavo.earhquake.ui.home.earthquake.map
import com.welvavo.earhquake.ui.home.earthquake.openHome
import com.welvavo.earhquake.ui.home.earthquake.places
import com.welvavo.earhquake.ui.home.earthquake.row
import com.welvavo.earhquake.ui.home.earthquake.shown
import com.welvavo.earhquake.ui.home.earthquake.texts
import com.fenvevo.sismos_v2.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class DetailEarthquakeFragmentTest {

    @Before
    fun startBackend() {
        Backend.start()
    }

    @Test
    fun anEarthquakeOfTheFeedOpensOnTheMapWithItsMagnitudeAndSharesItsLink() {
        val activity = openHome()
        val home = activity.shown<HomeFeedFragment>()
        waitUntil { home.places().isNotEmpty() }

        // The last alert still waits for its SSN report: it has no earthquake to show.
        home.row("#sasmex Alerta sísmica").performClick()
        idle()
        // shown<Fragment>() returns the last fragment of any type, so this checks that nothing was
        // pushed over the feed after the alert row's click.
        assertTrue(activity.shown<androidx.fragment.app.Fragment>() is HomeFeedFragment)

        home.row("ACAPULCO").performClick()
        idle()
        val detail = activity.shown<DetailEarthquakeFragment>()
        // single() fails unless exactly one marker is on the detail map.
        val marker = detail.map().markers.single()
        assertEquals("14 km al SUR de ACAPULCO, GRO", marker.title.trim())
        assertEquals(17.01, marker.position.latitude, 1e-4)
        assertEquals(-99.87, marker.position.longitude, 1e-4)
        assertNotNull(marker.icon)
        // Checks that the camera target shares the marker's latitude within 1e-9, not merely that
        // it is close.
        assertEquals(marker.position.latitude, detail.map().cameraPosition.target.latitude, 1e-9)
        assertTrue("5.4" in detail.requireView().texts())

        detail.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_share, 0)
        // The share action starts a chooser. The intent being shared is the one stored under
        // EXTRA_INTENT of the started activity.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!
            .endsWith("https://quake-viewer.example/events/detail/sismo-20240914-1022"))
    }
}
