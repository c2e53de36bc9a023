/*
 * Picks phone contacts into the emergency list and dials from the emergency directory, with a fake
 * contacts provider. PhoneContacts answers each data/n query with one row for the n-th person and
 * is registered under the contacts authority, so the app's lookups land there. The test grants
 * contacts and location access, gets past a first rating dialog, then returns three picks through
 * activity results. The third is refused with a two-contact limit toast, and the kept numbers are
 * shown reduced to ten digits. Rows are then tapped to reach a chooser and to delete one, and
 * PhoneEmergencyActivity's first entry dials 911.
 */
package com.fenvevo.sismos_v2.ui.home.contacts

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.widget.ListView
import android.widget.TextView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.toast
import com.fenvevo.sismos_v2.ui.home.phoneEmergency.PhoneEmergencyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/** The phone's contacts: each picked row is data/<n> of this list. */
class PhoneContacts : ContentProvider() {
    /**
     * Three entries in three formats: "+52 1 55 1234 5678" is shown as 5512345678 and "+52 55 8765
     * 4321" as 5587654321.
     */
    private val people = listOf("Ana López" to "+52 1 55 1234 5678", "Beto Ruiz" to "+52 55 8765 4321", "Carla Díaz" to "55 2222 3333")
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply {
            // Projection, selection and order are ignored; n is the uri's last segment, so an
            // index outside 0..2 throws.
            people[uri.lastPathSegment!!.toInt()].let { addRow(arrayOf(it.first, it.second)) }
        }
    /**
     * Writes and type lookups are not supported: they answer null or 0.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ContactoActivityTest {

    /**
     * Idling after the click lets the button's handler finish before the next step.
     */
    private fun AlertDialog.choose(which: Int) { getButton(which).performClick(); idle() }

    @Test
    fun twoPickedContactsAreKeptAThirdIsRefusedOneIsDeletedAndTheDirectoryDials() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION)
        Robolectric.buildContentProvider(PhoneContacts::class.java).create(ProviderInfo().apply { authority = "com.android.contacts" })
        val activity = Robolectric.buildActivity(ContactoActivity::class.java).setup().get()
        idle()
        // The first time, the app asks for a rating before letting contacts be added.
        shadowOf(activity).clickMenuItem(R.id.action_agregar)
        (ShadowDialog.getLatestDialog() as AlertDialog).choose(AlertDialog.BUTTON_POSITIVE)
        // Pops the activity started by answering the rating dialog, so the intents read next
        // belong to the contact picks.
        shadowOf(activity).nextStartedActivity
        for (row in 0..2) {
            shadowOf(activity).clickMenuItem(R.id.action_agregar)
            // Each add opens a picker for results over the phone numbers uri.
            val picker = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Phone.CONTENT_URI, picker.data)
            // Returns rows data/0, data/1 and data/2, that is Ana, Beto and Carla.
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/$row")))
        }
        // The third pick is refused with a toast about the two-contact maximum.
        assert(toast()!!.contains("máximo de 2 contactos"))
        val list = activity.findViewById<ListView>(R.id.listViewContactos)
        val shown = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewTelefono).text.toString() } }
        // Idling lets the list lay out its rows before their phone texts are read.
        idle()
        assertEquals(listOf("5512345678", "5587654321"), shown())

        // Tapping a row opens a dialog; its first option starts a chooser.
        list.performItemClick(list.getChildAt(0), 0, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        // The second option on the first row deletes Ana, leaving only Beto's number.
        list.performItemClick(list.getChildAt(0), 0, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(1), 1, 1) }
        idle()
        assertEquals(listOf("5587654321"), shown())

        val phones = Robolectric.buildActivity(PhoneEmergencyActivity::class.java).setup().get()
        // The directory's rows sit in a wrapped list; item 0 dials 911.
        phones.findViewById<StickyListHeadersListView>(R.id.listViewTelefonos).let { it.wrappedList.performItemClick(null, 0, 0) }
        val dial = shadowOf(phones).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:911", dial.data.toString())
    }
}
