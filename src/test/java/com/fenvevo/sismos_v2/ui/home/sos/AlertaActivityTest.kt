/*
 * Tests the SOS countdown with two stored contacts and location and SMS permissions granted.
 * Pressing the pulsator starts a countdown. Cancelling it in the dialog shows a cancel toast and
 * starts no LocationService. Letting six seconds pass starts LocationService, which on a location
 * fix makes a Backend SOS call carrying the contacts' phones, the coordinates and the user's
 * message. idleFor advances the main looper so the countdown fires without real waiting.
 */
package com.fenvevo.sismos_v2.ui.home.sos

import android.Manifest
import android.app.AlertDialog
import android.location.Location
import android.os.Looper
import android.view.View
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.data.SqlHelper
import com.fenvevo.sismos_v2.io.data.model.Contacto
import com.fenvevo.sismos_v2.io.services.LocationService
import com.fenvevo.sismos_v2.testing.Backend
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.signIn
import com.fenvevo.sismos_v2.testing.waitFor
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlertaActivityTest {

    @Test
    fun theCountdownSendsTheLocationToTheContactsAndACancelledOneSendsNothing() {
        val app = RuntimeEnvironment.getApplication()
        // The signed-in user's webId is later matched against the SOS call.
        val user = signIn()
        SqlHelper(app).apply { addContacto(Contacto("Beto Ruiz", "5587654321")); addContacto(Contacto("Carla Díaz", "5522223333")) }
        // Both permissions are granted up front so the activity does not stop to request them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.SEND_SMS)
        val activity = Robolectric.buildActivity(AlertaActivity::class.java).setup().get()
        val sos = activity.findViewById<View>(R.id.pulsator)
        // Drains recorded service starts until one targets LocationService; generateSequence stops
        // at the first null, so the result is null when none was started, and other starts are
        // consumed along the way.
        val locationStart = { generateSequence { shadowOf(activity).nextStartedService }
            .firstOrNull { it.component?.className == LocationService::class.java.name } }

        sos.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Advances the main looper six seconds so any pending countdown would have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(activity.getString(R.string.text_cancel_sos), toast())
        // No location service was started after the cancel.
        assertNull(locationStart())

        sos.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // The service is created from the recorded start intent and given start id 1.
        val service = Robolectric.buildService(LocationService::class.java, locationStart()).create().startCommand(0, 1).get()
        // The fused location provider's one fix.
        service.onLocationChanged(Location("fused").apply { latitude = 19.4326; longitude = -99.1332 })
        // Picks the last SOS call recorded for this user's webId.
        val call = waitFor { Backend.sosCalls().lastOrNull { it["userId"] == user.webId } }
        // Phones appear in the order the contacts were added.
        assertEquals(listOf("5587654321", "5522223333"), call["phones"])
        assertEquals(listOf(19.4326, -99.1332), listOf(call["latitude"], call["longitude"]))
        assert((call["message"] as String).startsWith("Ana López se encuentra bien"))
        // Flushes remaining posted work before the test ends.
        idle()
    }
}
