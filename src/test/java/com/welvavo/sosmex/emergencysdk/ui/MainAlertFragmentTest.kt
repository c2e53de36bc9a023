/*
 * Tests the SOS screen reached from the home activity: adding contacts from a fake contacts
 * provider, sending an SOS that Backend records, cancelling during the countdown, and the failure
 * shown without a usable location or API key. setUp grants the contacts and location permissions,
 * sets a Mexican SIM, registers PhoneContacts, sets a fixed GPS fix, clears the shared DataStore
 * and stores a user, so each test starts from the same state. openSosScreenWithContacts drives the
 * screen to a list of two contacts. runUntil and runFor then move the main looper on while
 * background work proceeds.
 */
package com.welvavo.sosmex.emergencysdk.ui

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.sismos_v2.testing.Backend
import com.fenvevo.sismos_v2.testing.runUntil
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.main.User
import com.welvavo.sosmex.emergencysdk.R
import com.welvavo.sosmex.emergencysdk.data.repositories.manager.userPreferencesDataStore
import com.welvavo.sosmex.emergencysdk.domain.model.UserRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The phone's contacts, as the contacts provider answers the picker: Carla has Ana's number. */
class PhoneContacts : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query gets the same three rows whatever the uri, projection, selection or order.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply {
            addRow(arrayOf("Ana", "55 1234 5678"))
            addRow(arrayOf("Beto", "+52 55 8765 4321"))
            addRow(arrayOf("Carla", "(55) 1234-5678"))
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class MainAlertFragmentTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun setUp() {
        Backend.start()
        // Frames come as the clock is advanced: the screen's endless animations don't run it on.
        ShadowChoreographer.setPaused(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("mx")
        // Registered under the contacts authority, so queries on ContactsContract URIs reach
        // PhoneContacts.
        Robolectric.buildContentProvider(PhoneContacts::class.java).create(ContactsContract.AUTHORITY)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The SOS test expects exactly these coordinates in the call Backend records.
        setLastKnownLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 19.4326; longitude = -99.1332 })
        // The free-use count lives in a DataStore the whole test run shares.
        runBlocking { app.userPreferencesDataStore.edit { it.clear() } }
        app.get<UserRepository>().add(User(id = 1, name = "Ana López", webId = 7, email = "ana@example.com"))
    }

    @Test
    fun addsTwoContactsAndRefusesTheDuplicate() {
        val screen = openSosScreenWithContacts()
        // Measured with 0 (UNSPECIFIED) and laid out at 1000 by 1000 by hand, so the rows are
        // bound now rather than on a frame, which the paused choreographer gives only as the clock
        // moves.
        val rows = screen.requireViewById<RecyclerView>(R.id.rvrContacts)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        // Three provider rows become two: Beto's +52 is dropped to give 5587654321, and Carla's
        // (55) 1234-5678 reduces to Ana's 5512345678 and is refused.
        assertEquals(listOf("Ana 5512345678", "Beto 5587654321"), (0 until rows.childCount).map {
            "${rows.getChildAt(it).text(R.id.tvContactDisplayName)} ${rows.getChildAt(it).text(R.id.tvPhoneNumber)}"
        })
        // The refusal comes as a toast that must name the first holder, Ana, and the shared
        // number.
        runUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals(app.getString(R.string.contact_already_exists, "Ana", "5512345678"),
            (ShadowToast.getLatestToast().view as TextView).text.toString())
    }

    @Test
    fun sosReachesTheServerWithBothPhonesAndTheLocation() {
        val screen = openSosScreenWithContacts()
        // Only calls made after this count is taken matter, since Backend's record may already
        // hold calls.
        val before = Backend.sosCalls().size
        screen.requireViewById<View>(R.id.ivSosAlert).performClick()
        runUntil { Backend.sosCalls().size > before }
        val call = Backend.sosCalls().last()
        assertEquals(listOf("5512345678", "5587654321"), call["phones"])
        assertEquals(19.4326, call["latitude"])
        assertEquals(-99.1332, call["longitude"])
        assertEquals(app.getString(R.string.text_message_sos_sent), resultDialogHeader(screen))
    }

    @Test
    fun sosCancelledDuringTheCountdownSendsNothing() {
        val screen = openSosScreenWithContacts()
        val before = Backend.sosCalls().size
        screen.requireViewById<View>(R.id.ivSosAlert).performClick()
        // The visible progress circle marks the running countdown, and tapping it 2 s in cancels
        // the SOS.
        runUntil { screen.requireViewById<View>(R.id.progressCircular).visibility == View.VISIBLE }
        runFor(Duration.ofSeconds(2))
        screen.requireViewById<View>(R.id.progressCircular).performClick()
        // Another 10 s gives any send still pending time to reach Backend before the check that
        // none did.
        runFor(Duration.ofSeconds(10))
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.ivSosAlert).visibility)
        assertEquals(before, Backend.sosCalls().size)
    }

    @Test
    fun sosWithoutLocationWithAMockOneOrWithoutApiKeyShowsTheFailureAndSendsNothing() {
        val screen = openSosScreenWithContacts()
        val before = Backend.sosCalls().size
        val mock = Location(LocationManager.GPS_PROVIDER).apply { isMock = true }
        // Three failing cases: no last known location, a location flagged as mock, and a plain
        // location sent with an empty API key.
        for ((location, apiKey) in listOf(null to "key", mock to "key", Location(LocationManager.GPS_PROVIDER) to "")) {
            setLastKnownLocation(location)
            // The alert fragment sits inside a fragment of the activity, so it is sought among
            // child fragments, and single() requires exactly one.
            val alert = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<MainAlertFragment>().single()
            // A new instance takes the place of the old one with this case's API key, so each case
            // starts over with the location just set.
            alert.parentFragmentManager.beginTransaction().replace(alert.id, MainAlertFragment.newInstance(
                0, false, apiKey, UserRequest("uuid", "Ana López", "MX"), false)).commitNow()
            screen.requireViewById<View>(R.id.ivSosAlert).performClick()
            assertEquals(app.getString(R.string.text_message_sos_failed), resultDialogHeader(screen))
            runFor(Duration.ofSeconds(5)) // the result dialog closes itself
        }
        assertEquals(before, Backend.sosCalls().size)
    }

    private fun setLastKnownLocation(location: Location?) =
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)

    /**
     * Opens home, taps the SOS entry and then add contact, and waits until the list holds the two
     * contacts left after the duplicate is refused.
     */
    private fun openSosScreenWithContacts(): FragmentActivity {
        val screen: FragmentActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        screen.requireViewById<View>(R.id.ivSos).performClick()
        // findViewById rather than requireViewById: the button may not exist yet, and null must
        // keep the wait going instead of throwing.
        runUntil { screen.findViewById<View>(R.id.btnAddContact) != null }
        screen.requireViewById<View>(R.id.btnAddContact).performClick()
        runUntil { screen.requireViewById<RecyclerView>(R.id.rvrContacts).adapter?.itemCount == 2 }
        return screen
    }

    /** The header of the result dialog, once it shows. */
    private fun resultDialogHeader(screen: FragmentActivity): String {
        var header = ""
        runUntil {
            // The dialog, its window or the text may each be missing for now; any null gives an
            // empty header, so polling goes on. The same tag serves the success and failure
            // results.
            val dialog = screen.supportFragmentManager.findFragmentByTag("SuccessDialogState") as DialogFragment?
            header = dialog?.dialog?.findViewById<TextView>(R.id.tvHeaderDialogSos)?.text?.toString().orEmpty()
            header.isNotEmpty()
        }
        return header
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text

    /** Lets time pass on the screen, giving background work real time alongside. */
    private fun runFor(duration: Duration) = repeat((duration.toMillis() / STEP.toMillis()).toInt()) {
        // Runs duration / STEP whole steps (2 s gives 20), and any remainder under 100 ms is
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(STEP)
        Thread.sleep(10)
    }

    private companion object {
        val STEP: Duration = Duration.ofMillis(100)
    }
}
