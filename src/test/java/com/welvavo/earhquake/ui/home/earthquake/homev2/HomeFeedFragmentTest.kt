/*
 * Exercises the home feed against the stub backend. The rows must show the last alert, the five
 * sample earthquakes and three ad rows, and the map must hold a marker for each place. A premium
 * user gets no ad rows, and an unreachable backend leaves the empty state with no markers. Another
 * test opens a detail and comes back. It checks that the rebuilt home does not duplicate markers,
 * and that back on an expanded bottom sheet lowers it to half-expanded without leaving the home.
 */
package com.welvavo.earhquake.ui.home.earthquake.homev2

import android.view.View
import androidx.fragment.app.Fragment
import com.fenvevo.sismos_v2.testing.Backend
import com.fenvevo.sismos_v2.testing.idle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.earthquake.PLACES
import com.welvavo.earhquake.ui.home.earthquake.map
import com.welvavo.earhquake.ui.home.earthquake.openHome
import com.welvavo.earhquake.ui.home.earthquake.places
import com.welvavo.earhquake.ui.home.earthquake.row
import com.welvavo.earhquake.ui.home.earthquake.rows
import com.welvavo.earhquake.ui.home.earthquake.shown
import com.welvavo.earhquake.ui.home.earthquake.texts
import com.fenvevo.sismos_v2.testing.waitUntil
import com.welvavo.earhquake.ui.home.earthquake.withoutBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class HomeFeedFragmentTest {

    @Before
    fun startBackend() {
        Backend.start()
    }

    @Test
    fun homeShowsTheLastAlertAndTheLatestEarthquakesOnTheMapAndInTheListWithAds() {
        val home = openHome().shown<HomeFeedFragment>()
        waitUntil { home.places().isNotEmpty() }

        val rows = home.rows()
        // Row 0 is the section header and row 1 the alert itself, both ahead of the earthquake
        // rows.
        assertEquals("Última alerta", rows[0])
        assertTrue(rows[1].startsWith("#sasmex Alerta sísmica"))
        assertEquals(PLACES, home.places())
        // one ad under the alert, and one in each of the two ad slots of five earthquakes
        assertEquals(3, rows.count { it == "Ad | Advertisement" })
        // Markers are compared as sets, so their order on the map is not checked. Each title is
        // reduced to the sample place it contains.
        assertEquals(PLACES.toSet(), home.map().markers.map { marker -> PLACES.first { it in marker.title } }.toSet())
    }

    /** Back from an earthquake's detail, the home builds its view again on the same map. */
    @Test
    fun afterADetailTheMapHasOneMarkerPerEarthquakeAndBackLowersTheExpandedSheet() {
        val activity = openHome()
        val home = activity.shown<HomeFeedFragment>()
        // Expands the sheet, presses back and returns the resulting state. It is reused before and
        // after the detail round trip.
        fun backOnTheExpandedSheet(): Int {
            val sheet = BottomSheetBehavior.from(home.requireView().findViewById<View>(R.id.bottomSheet))
            // Setting the state expands the sheet directly, with no drag gesture.
            sheet.state = BottomSheetBehavior.STATE_EXPANDED
            idle()
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            return sheet.state
        }
        waitUntil { home.places().isNotEmpty() }
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, backOnTheExpandedSheet())
        home.row("ACAPULCO").performClick()
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        waitUntil { home.places().isNotEmpty() }

        // After the home rebuilds its view on the same map, the count must equal the five places.
        // Markers kept from the first build would raise it to ten.
        assertEquals(PLACES.size, home.map().markers.size)
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, backOnTheExpandedSheet())
        // assertSame against the fragment captured at the start shows that back was handled by the
        // sheet, not by leaving the home.
        assertSame(home, activity.shown<Fragment>())
    }

    @Test
    fun aPremiumUserSeesNoAds() {
        val home = openHome(premium = true).shown<HomeFeedFragment>()
        waitUntil { home.places().isNotEmpty() }

        assertEquals(PLACES, home.places())
        // Ad rows are recognised by their leading "Ad" text, so no such row means no ads were
        // inserted.
        assertTrue(home.rows().none { it.startsWith("Ad") })
    }

    @Test
    fun anUnreachableBackendShowsTheEmptyState() = withoutBackend {
        val home = openHome().shown<HomeFeedFragment>()
        val empty = home.getString(R.string.wv_text_empty_earthquakes_title)
        waitUntil { empty in home.requireView().texts() }

        // With no data loaded, the map must carry no markers.
        assertTrue(home.map().markers.isEmpty())
    }
}
