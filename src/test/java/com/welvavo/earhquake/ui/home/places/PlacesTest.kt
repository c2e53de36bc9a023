/*
 * Exercises the saved places in the profile. It adds a place from a map pick, renames it, deletes
 * it after a confirmation, and checks how many places an account may keep: two for free users and
 * six for premium ones. The helpers find the screen shown in the home frame and tap either the add
 * link or a list row. They then idle the main looper so the resulting fragment transaction has
 * run.
 */
package com.welvavo.earhquake.ui.home.places

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.welvavo.data.repositories.place.LocationRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentAddPlacesBinding
import com.welvavo.earhquake.databinding.FragmentProfileBinding
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.earhquake.ui.home.premium.PremiumBottomDialogFragment
import com.welvavo.earhquake.ui.home.profile.ProfileArea.acceptDialog
import com.welvavo.earhquake.ui.home.profile.ProfileArea.get
import com.welvavo.earhquake.ui.home.profile.ProfileArea.home
import com.fenvevo.sismos_v2.testing.idle
import com.welvavo.earhquake.ui.home.profile.ProfileArea.open
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import com.fenvevo.sismos_v2.testing.waitUntil
import com.welvavo.earhquake.ui.home.profile.ProfileFragment
import com.welvavo.main.LocationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlacesTest {

    /**
     * Looked up from Koin on each access, so every read sees the repository's current contents.
     */
    private val places get() = get<LocationRepository>()

    private fun HomeActivity.screen() = supportFragmentManager.findFragmentById(R.id.frameLayout)!!

    private fun HomeActivity.tapPlace(position: Int? = null) {
        val profile = FragmentProfileBinding.bind(screen().requireView())
        if (position == null) profile.tvAddNewUbication.performClick()
        else profile.rvPlaces.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun addsEditsAndDeletesAPlace() {
        signedInUser()
        val home = home()
        home.open(R.id.tvMyProfile)
        home.tapPlace()
        val add = FragmentAddPlacesBinding.bind(home.screen().requireView())

        // The address comes from the picked point, named by the geocoder or else by its coordinates
        add.etSearchAddress.performClick()
        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Answers the pick as if the point 19.43261, -99.13321 had been chosen. The form fills the
        // address from it asynchronously.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("geo:19.43261,-99.13321")))
        waitUntil { add.etSearchAddress.text!!.isNotEmpty() }
        add.etPlaceName.setText("Casa")
        add.btnSave.performClick()
        // The profile keeps its adapter, so the new list is diffed over the old one on a background thread
        waitUntil { FragmentProfileBinding.bind(home.screen().requireView()).rvPlaces.adapter!!.itemCount == 1 }
        // single() also asserts that exactly one place was stored.
        val saved = places.get().single()
        assertEquals("Casa" to 19.43261, saved.name to saved.latitude)
        assertEquals(1, FragmentProfileBinding.bind(home.screen().requireView()).rvPlaces.adapter!!.itemCount)

        home.tapPlace(0)
        val edit = FragmentAddPlacesBinding.bind(home.screen().requireView())
        // Tapping the row opens the same form, pre-filled with the stored address.
        assertEquals(saved.address, edit.etSearchAddress.text.toString())
        edit.etPlaceName.setText("Trabajo")
        edit.btnSave.performClick()
        idle()
        // Saving an existing place replaces it, so one place remains, renamed.
        assertEquals(listOf("Trabajo"), places.get().map { it.name })

        home.tapPlace(0)
        FragmentAddPlacesBinding.bind(home.screen().requireView()).tvDeleteLocation.performClick()
        // The deletion only happens once the positive button of the confirmation dialog is
        // pressed.
        acceptDialog()
        assertTrue(places.get().isEmpty())
    }

    @Test
    fun freeUsersKeepTwoPlacesAndPremiumUsersSix() {
        signedInUser()
        // Stores two places directly, the free limit, before the profile opens.
        repeat(2) { places.add(LocationViewModel(0, "Calle $it", "Lugar $it", 19.0, -99.0, false)) }
        val home = home()
        home.open(R.id.tvMyProfile)

        home.tapPlace()
        // At the limit, the add link opens the premium sheet, which is found by its class's simple
        // name used as the tag, and the profile stays shown.
        assertNotNull(home.supportFragmentManager.findFragmentByTag(PremiumBottomDialogFragment::class.java.simpleName))
        assertTrue(home.screen() is ProfileFragment)

        // Premium is set here by the test only: nothing in the app passes the check
        get<UserRepository>().setPro(true)
        home.tapPlace()
        assertTrue(home.screen() is AddPlacesFragment)
        // Returns to the profile so the next tap starts from it.
        home.supportFragmentManager.popBackStackImmediate()
        idle()

        // Four more places make six, the premium limit, so even a premium user's tap keeps the
        // profile shown.
        repeat(4) { places.add(LocationViewModel(0, "Calle $it", "Otro $it", 19.0, -99.0, false)) }
        home.tapPlace()
        assertTrue(home.screen() is ProfileFragment)
    }
}
