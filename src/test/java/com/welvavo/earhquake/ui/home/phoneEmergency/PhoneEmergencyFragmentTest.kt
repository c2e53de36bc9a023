/*
 * Checks the emergency phone list in three tests. The screen filters its five entries by typed
 * text and dials a row's number, and back leaves the screen. The view model's filter matches names
 * anywhere, ignoring case, but matches numbers only from their start.
 */
package com.welvavo.earhquake.ui.home.phoneEmergency

import android.content.Intent
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentPhoneEmergencyBinding
import com.welvavo.earhquake.databinding.ItemTelefonoBinding
import com.welvavo.earhquake.ui.home.profile.ProfileArea.home
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.testing.waitUntil
import com.welvavo.earhquake.ui.home.profile.ProfileArea.open
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneEmergencyFragmentTest {

    @Test
    fun filtersByTextAndDials() {
        signedInUser()
        val home = home()
        val screen = FragmentPhoneEmergencyBinding.bind(home.open(R.id.tvEmergencyNumberMenu).requireView())
        assertEquals(5, screen.rvPhones.adapter!!.itemCount)

        screen.etSearchPhone.setText("civil")
        // ListAdapter diffs a list submitted over another on a background thread
        waitUntil { screen.rvPhones.adapter!!.itemCount == 1 }
        assertEquals(1, screen.rvPhones.adapter!!.itemCount)
        val row = ItemTelefonoBinding.bind(screen.rvPhones.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("Protección Civil", row.tvNameEmergency.text.toString())
        // Tapping the row's phone icon starts a dial intent with the number as a tel: URI; it does
        // not place a call.
        row.ivIconPhone.performClick()

        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:5551280000", dial.action to dial.dataString)
    }

    @Test
    fun backLeavesTheScreen() {
        signedInUser()
        val home = home()
        home.open(R.id.tvEmergencyNumberMenu)
        home.onBackPressedDispatcher.onBackPressed()
        // Runs the posted back-stack work so that the frame holds whatever screen back returned
        // to.
        idle()
        assertFalse(home.supportFragmentManager.findFragmentById(R.id.frameLayout) is PhoneEmergencyFragment)
    }

    @Test
    fun namesMatchAnywhereAndNumbersFromTheStart() {
        val viewModel = PhoneEmergencyViewModel()
        // Reads filterList right after afterSearchTextChanged, so this relies on the view model
        // setting the value synchronously.
        fun names(text: String) = viewModel.run { afterSearchTextChanged(text); filterList.value!!.map { it.name } }

        assertEquals(listOf("Fugas de Agua", "Fuga de Gas"), names("FUGA"))
        // "55" picks the three entries whose numbers begin with it; Protección Civil's 5551280000
        // is one of them.
        assertEquals(listOf("Protección Civil", "Incendios Forestales", "Fugas de Agua"), names("55"))
        assertEquals(listOf("Emergencias", "Fuga de Gas"), names("911"))
        // "280000" occurs inside 5551280000 but not at its start, so no entry matches.
        assertEquals(emptyList<String>(), names("280000"))
        // Empty text restores the full list of five.
        assertEquals(5, names("").size)
    }
}
