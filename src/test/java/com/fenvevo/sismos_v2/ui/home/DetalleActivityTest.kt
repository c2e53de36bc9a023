/*
 * Opens the earthquake detail screen either for one earthquake passed as JSON or, with the
 * mostrar_todos flag, for all stored ones, then checks the map and the share flow. open builds the
 * intent with the caller's extras and idles so the map is filled. shareOk taps the share menu item
 * and then the confirm dialog's positive button, idling after each so the dialog exists and the
 * share work runs. Only the single earthquake test registers a media store stream for the picture.
 */
package com.fenvevo.sismos_v2.ui.home

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.data.SqlHelper
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.mediaStore
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.quake
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.toast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DetalleActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(extras: Intent.() -> Unit): DetalleActivity {
        // setup takes the activity through create, start and resume before the extras are read
        // back through the map.
        val activity = Robolectric.buildActivity(DetalleActivity::class.java,
            Intent(app, DetalleActivity::class.java).apply(extras)).setup().get()
        idle()
        return activity
    }

    private fun shareOk(activity: DetalleActivity) {
        shadowOf(activity).clickMenuItem(R.id.action_share)
        // The confirm dialog only exists after this idle, so the lookup below must follow it.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun oneEarthquakeShowsItsMagnitudeCirclesAndSharesThePicture() {
        val activity = open { putExtra("selected_sismo_json", quake("14 km al SUR de ACAPULCO, GRO", 17.01, -99.87, 6.1)) }
        val map = activity.googleMap
        assertEquals(listOf("14 km al SUR de ACAPULCO, GRO"), map.markers.map { it.title })
        // For an M 6.1 quake the screen draws six circles, from 140 km down to 30 km, in this
        // order.
        assertEquals(listOf(140000.0, 120000.0, 100000.0, 80000.0, 60000.0, 30000.0), map.circles.map { it.radius })

        // Gives the shared picture a place to be written, under the first MediaStore image uri.
        mediaStore()
        shareOk(activity)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/*", share.type)
    }

    @Test
    fun allStoredEarthquakesAreClusteredAndTheirMapHasNoPictureToShare() {
        // quake dates each earthquake today, so the local store's current month includes all
        // three.
        SqlHelper(app).addSismo(arrayListOf(
            quake("PINOTEPA NACIONAL, OAX", 16.52, -98.31, 4.1),
            quake("COALCOMAN, MICH", 18.43, -103.05, 4.6),
            quake("TIJUANA, BC", 32.5, -117.0, 3.9)))
        val activity = open { putExtra("mostrar_todos", true) }
        assertEquals(setOf("PINOTEPA NACIONAL, OAX", "COALCOMAN, MICH", "TIJUANA, BC"),
            activity.googleMap.markers.map { it.title }.toSet())

        // No media store stream is registered here, and sharing the all-earthquakes map ends in
        // the error toast instead of an intent.
        shareOk(activity)
        assertEquals(activity.getString(R.string.message_error_when_sharing), toast())
    }
}
