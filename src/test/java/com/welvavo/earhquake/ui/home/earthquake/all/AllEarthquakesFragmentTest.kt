/*
 * Drives the screen reached from the home menu's earthquake entry. The magnitude tabs and a typed
 * date narrow the rows shown. A second opening with neither backend nor network still shows the
 * five sample places. Each test starts the stub backend, opens home as a signed-in user, and
 * reaches the fragment through openAllEarthquakes, which waits until some place appears in the
 * list. Dates go through pickDate, which switches the material date picker to its text field,
 * types the date and confirms. The JVM default time zone is moved east of UTC for each test and
 * restored afterwards.
 */
package com.welvavo.earhquake.ui.home.earthquake.all

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import com.fenvevo.sismos_v2.testing.Backend
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.earhquake.ui.home.earthquake.PLACES
import com.fenvevo.sismos_v2.testing.idle
import com.welvavo.earhquake.ui.home.earthquake.map
import com.welvavo.earhquake.ui.home.earthquake.openHome
import com.welvavo.earhquake.ui.home.earthquake.places
import com.welvavo.earhquake.ui.home.earthquake.rows
import com.welvavo.earhquake.ui.home.earthquake.shown
import com.welvavo.earhquake.ui.home.earthquake.texts
import com.fenvevo.sismos_v2.testing.waitUntil
import com.welvavo.earhquake.ui.home.earthquake.withoutBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone

/**
 * The tall w400dp-h1600dp configuration matters because rows() and places() read only the
 * RecyclerView's child views. A row that is not laid out would be missing from them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class AllEarthquakesFragmentTest {

    /**
     * Captured when the test instance is created, before setUp changes it, so tearDown can restore
     * the JVM default for later tests.
     */
    private val timeZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // Started before openHome so the first load reaches the stub server. withoutBackend stops
        // it and calls Backend.start again afterwards.
        Backend.start()
        // East of UTC the picker's UTC midnight is already the picked day in local time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
    }

    @After
    fun tearDown() = TimeZone.setDefault(timeZone)

    @Test
    fun theMagnitudeTabsAndThePickedDateChooseTheEarthquakesShown() {
        val activity = openHome()
        val all = activity.openAllEarthquakes()
        // The unfiltered first load must list all five sample places in the order of PLACES.
        assertEquals(PLACES, all.places())

        // Selects the second tab. The expected two places are handed to waitUntil rather than
        // asserted at once, because the list is refilled after the selection.
        all.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitUntil { all.places() == listOf("JUCHITAN", "ACAPULCO") }
        // the first result's markers are gone from the map
        assertEquals(listOf("ACAPULCO", "JUCHITAN"), all.map().markers.map { m -> PLACES.first { it in m.title } }.sorted())

        // In Asia/Tokyo, UTC+9, the picker's 2024-09-14 00:00 UTC becomes 09:00 on the 14th, so
        // the filter uses Sep 14. At UTC-6 it would be 18:00 on Sep 13. The expected rows include
        // COALCOMAN and SALINA CRUZ, which the tab filter had removed.
        activity.pickDate(all, "9/14/2024")
        waitUntil { all.places() == listOf("COALCOMAN", "SALINA CRUZ", "ACAPULCO") }
        assertEquals("Sep 14, 2024", all.requireView().findViewById<EditText>(R.id.etSearchDate).text.toString())

        // No sample earthquake falls on Sep 13, so the screen must show its empty-state title.
        // texts() skips views that are not visible, so the title must actually be shown.
        activity.pickDate(all, "9/13/2024")
        val empty = all.getString(R.string.wv_text_empty_earthquakes_title)
        waitUntil { empty in all.requireView().texts() }
    }

    @Test
    fun offlineTheEarthquakesLoadedLastTimeAreShown() {
        val activity = openHome()
        // This opening runs with the backend up. The offline opening below must then show the same
        // five places.
        activity.openAllEarthquakes()

        withoutBackend {
            // Clearing the active network info makes the connectivity service report no network,
            // on top of the stopped server.
            shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            val all = activity.openAllEarthquakes()

            assertEquals(PLACES, all.places())
            // no ads without a network
            assertTrue(all.rows().none { it.startsWith("Ad") })
        }
    }

    /** Through the home menu's "Earthquakes" entry. */
    private fun HomeActivity.openAllEarthquakes(): AllEarthquakesFragment {
        // The menu click adds the fragment. shown() returns the last AllEarthquakesFragment in the
        // manager, so a second opening yields the newest instance. The wait keeps callers from
        // reading rows before the first load fills the list.
        findViewById<View>(R.id.tvEarthquakeMenu).performClick()
        idle()
        return shown<AllEarthquakesFragment>().also { all -> waitUntil { all.places().isNotEmpty() } }
    }

    /** Types the date in the picker's text field, as M/d/yyyy, and confirms it. */
    private fun HomeActivity.pickDate(all: AllEarthquakesFragment, date: String) {
        all.requireView().findViewById<EditText>(R.id.etSearchDate).performClick()
        idle()
        // MaterialDatePicker is a dialog fragment, so shown() finds it among the activity's
        // fragments once the field's click has opened it.
        val picker = shown<MaterialDatePicker<*>>().requireDialog()
        // The header toggle switches the picker from the calendar to text input, where the date
        // string can be typed.
        picker.findViewById<View>(R.id.mtrl_picker_header_toggle).performClick()
        idle()
        picker.findViewById<TextInputLayout>(R.id.mtrl_picker_text_input_date).editText!!.setText(date)
        picker.findViewById<View>(R.id.confirm_button).performClick()
        idle()
    }
}
