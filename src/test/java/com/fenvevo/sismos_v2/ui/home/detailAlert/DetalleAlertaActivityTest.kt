/*
 * Drives the alert flow end to end under Robolectric. After signing in, the home screen's SASMEX
 * reports tab must list two alerts, and tapping the first starts DetalleAlertaActivity from the
 * intent that home recorded. Its comments tab then rejects an empty comment and lists two posted
 * ones, with the count in the tab title. The helpers texts and tapSend read row labels and press
 * the field's end icon. Each step that posts UI work is followed by idle() or waitFor, so the
 * assertions see settled views.
 */
package com.fenvevo.sismos_v2.ui.home.detailAlert

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.openHome
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.signIn
import com.fenvevo.sismos_v2.testing.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetalleAlertaActivityTest {

    /**
     * Reads the given TextView from each laid-out child, so it sees only rows the RecyclerView has
     * bound, not every adapter item.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** Taps the send icon at the end of the comment field. */
    private fun EditText.tapSend() {
        // x is the field's last pixel column, where the end icon sits, touched at half height; for
        // example, a width of 1080 gives x = 1079 and a height of 120 gives y = 60.
        val x = (width - 1).toFloat()
        // A DOWN then UP at the same point makes one tap; dispatchTouchEvent is used because the
        // target is a region inside the EditText rather than a separate view with its own
        // performClick.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, height / 2f, 0))
        }
        idle()
    }

    @Test
    fun sasmexReportOpensItsAlertWhoseCommentsTabShowsAPostedComment() {
        signIn()
        val home = openHome()
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_reports_sasmex
        val reports = home.findViewById<RecyclerView>(R.id.recyclerAlerta)
        // takeIf yields null until both report rows are bound.
        waitFor { reports.takeIf { it.childCount == 2 } }
        // Labels are trimmed before comparing, so padding whitespace in the bound text does not
        // affect the check.
        assertEquals(listOf("Alerta sísmica: sismo fuerte en el Istmo de Tehuantepec, Oaxaca",
            "Sismo moderado en la costa de Guerrero, cerca de Acapulco"), reports.texts(R.id.tvAlertaItem).map { it.trim() })

        reports.getChildAt(0).performClick()
        // The click only records an intent on the home shadow; the detail activity is built from
        // that intent so it receives the selected alert's extras.
        val alert = Robolectric.buildActivity(DetalleAlertaActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        // The location label is the report text prefixed with the #sasmex tag of the tab it came
        // from.
        assertEquals("#sasmex Alerta sísmica: sismo fuerte en el Istmo de Tehuantepec, Oaxaca",
            alert.findViewById<TextView>(R.id.tvUbicacion).text.toString())
        // The magnitude is the value followed by a space and the scale title string.
        assertEquals("6.0 " + alert.getString(R.string.title_ritcher), alert.findViewById<TextView>(R.id.tv_magnitud).text.toString())

        // Tab index 1 is the comments tab; the !! fails the test if the tab is missing.
        alert.findViewById<TabLayout>(R.id.tab_layout_alert).getTabAt(1)!!.select()
        idle()
        val field = alert.findViewById<EditText>(R.id.et_comment_alert)
        field.tapSend()
        // With nothing typed, send sets an error on the field instead of posting.
        assertEquals(alert.getString(R.string.error_comment_empty), field.error.toString())

        field.setText("Se sintió fuerte en Juchitán")
        field.tapSend()
        field.setText("Todo bien en Salina Cruz")
        field.tapSend()
        val comments = alert.findViewById<RecyclerView>(R.id.rv_comment_alert)
        // Both posts complete asynchronously, so the block waits for exactly two comment rows.
        waitFor { comments.takeIf { it.childCount == 2 } }
        // Compared as sets, so the order the list shows the comments in does not matter.
        assertEquals(setOf("Se sintió fuerte en Juchitán", "Todo bien en Salina Cruz"), comments.texts(R.id.tv_user_comment).toSet())
        // The tab title is formatted with the count passed as the string "2".
        assertEquals(alert.getString(R.string.title_comments_alert, "2"), alert.findViewById<TabLayout>(R.id.tab_layout_alert).getTabAt(1)!!.text)
    }
}
