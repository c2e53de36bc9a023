/*
 * Tests the latest-earthquakes list against the Backend, which is started before each test.
 * Online, the list mixes Sismo rows with native ads and groups them under day headers. Offline, a
 * refresh falls back to quakes stored through SqlHelper and shows a snackbar. Taps on ads start
 * nothing, while taps on quakes open DetalleActivity. A from_date extra limits the list to that
 * day or shows a not-found snackbar. The rows, places and snackbar helpers read the adapter and
 * view tree on every call, so they reflect the latest load.
 */
package com.fenvevo.sismos_v2.ui.home.last

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.data.SqlHelper
import com.fenvevo.sismos_v2.io.data.model.Sismo
import com.fenvevo.sismos_v2.testing.Backend
import com.fenvevo.sismos_v2.ui.home.DetalleActivity
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.quake
import com.fenvevo.sismos_v2.testing.waitFor
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.R.id.snackbar_text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

@RunWith(RobolectricTestRunner::class)
class UltimosActivityTest {

    /**
     * One application instance serves SqlHelper and the connectivity shadow, so both act on the
     * same app state.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        // Reflection clears the static SnackbarManager instance so each test starts with an empty
        // snackbar queue.
        Backend.start()
        // Snackbars queue JVM-wide: drop one an earlier test's screen left showing (its timeout went with that test's looper)
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * The from_date extra is added only for a non-null date; null opens the default latest list.
     */
    private fun open(date: String?): UltimosActivity = Robolectric.buildActivity(UltimosActivity::class.java,
        Intent(app, UltimosActivity::class.java).apply { date?.let { putExtra("from_date", it) } }).setup().get()

    /**
     * The adapter is null before the first load; orEmpty turns that into an empty list, so waits
     * keep polling instead of failing.
     */
    private fun UltimosActivity.rows() = findViewById<StickyListHeadersListView>(R.id.listViewSismo).adapter
        ?.let { a -> (0 until a.count).map { a.getItem(it) } }.orEmpty()

    /**
     * Keeps only Sismo rows and maps each to its detalles text, dropping ads and other row types.
     */
    private fun UltimosActivity.places() = rows().filterIsInstance<Sismo>().map { it.detalles }

    /**
     * Null while no snackbar text view is in the activity's tree.
     */
    private fun UltimosActivity.snackbar() = findViewById<TextView>(snackbar_text)?.text?.toString()

    @Test
    fun latestEarthquakesWithDayHeadersAndAdsThenTheStoredOnesOffline() {
        val activity = open(null)
        // The block yields null until at least one ad row is in the adapter.
        val rows = waitFor { activity.rows().takeIf { r -> r.any { it is UnifiedNativeAd } } }
        assertEquals(listOf("6.0, 12 km al NORESTE de JUCHITAN, OAX", "4.6, 40 km al SUROESTE de COALCOMAN, MICH",
            "3.8, 31 km al SUR de SALINA CRUZ, OAX", "5.4, 14 km al SUR de ACAPULCO, GRO", "4.1, 23 km al SUROESTE de PINOTEPA NACIONAL, OAX"),
            activity.places())
        // Twelve ad rows are expected alongside the five quakes.
        assertEquals(12, rows.count { it is UnifiedNativeAd })
        val list = activity.findViewById<StickyListHeadersListView>(R.id.listViewSismo)
        // header maps a place fragment to the header id of the first quake whose text contains it;
        // equal ids mean the same day section.
        val header = { place: String -> list.adapter.getHeaderId(rows.indexOfFirst { (it as? Sismo)?.detalles?.contains(place) == true }) }
        // The 40 km and 14 km quakes share a day header, while the 12 km one falls under another.
        assertEquals(header("40 km"), header("14 km"))
        assertNotEquals(header("12 km"), header("14 km"))

        SqlHelper(app).addSismo(arrayListOf(quake("CHILPANCINGO, GRO", 17.55, -99.5, 4.0), quake("OAXACA, OAX", 17.06, -96.72, 3.6)))
        // Null network info makes the device look offline, so the refresh has to use the two
        // quakes just stored.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // onRefresh is called directly, as a pull-to-refresh would.
        activity.onRefresh()
        waitFor { activity.places().takeIf { it.size == 2 } }
        // Only the two stored quakes appear; their order is not checked.
        assertEquals(setOf("CHILPANCINGO, GRO", "OAXACA, OAX"), activity.places().toSet())
        assertEquals(activity.getString(R.string.cargando_sismos_locales), waitFor { activity.snackbar() })
    }

    @Test
    fun tappingAnAdOpensNothingAndAnEarthquakeItsDetail() {
        val activity = open(null)
        val rows = waitFor { activity.rows().takeIf { r -> r.any { it is UnifiedNativeAd } } }
        val list = activity.findViewById<StickyListHeadersListView>(R.id.listViewSismo)
        // onItemClick is called directly, with the wrapped list as parent and 0 as the row id.
        activity.onItemClick(list.wrappedList, list, rows.indexOfFirst { it is UnifiedNativeAd }, 0)
        // Null means the ad tap started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.onItemClick(list.wrappedList, list, rows.indexOfFirst { it is Sismo }, 0)
        assertEquals(DetalleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun earthquakesOfThePickedDateAndNoneForADateWithout() {
        val activity = open("2024-09-14")
        // Only three of the five quakes fall on the picked date.
        assertEquals(listOf("4.6, 40 km al SUROESTE de COALCOMAN, MICH", "3.8, 31 km al SUR de SALINA CRUZ, OAX", "5.4, 14 km al SUR de ACAPULCO, GRO"),
            waitFor { activity.places().takeIf { it.isNotEmpty() } })

        val empty = open("2024-09-13")
        // A separate activity for a day without quakes shows the not-found message in a snackbar.
        assertEquals(empty.getString(R.string.no_found_by_date), waitFor { empty.snackbar() })
    }
}
