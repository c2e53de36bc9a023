/*
 * Goes from the home menu's profile entry into the edit screen through the edit button. A
 * single-word name must leave the save button disabled. A digits-only name must not change the
 * stored name. A valid full name must be written to UserRepository and then shown on the profile
 * screen after the app returns to it.
 */
package com.welvavo.earhquake.ui.home.editProfile

import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentEditProfileBinding
import com.welvavo.earhquake.databinding.FragmentProfileBinding
import com.welvavo.earhquake.ui.home.profile.ProfileArea.get
import com.welvavo.earhquake.ui.home.profile.ProfileArea.home
import com.fenvevo.sismos_v2.testing.idle
import com.welvavo.earhquake.ui.home.profile.ProfileArea.open
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import com.fenvevo.sismos_v2.testing.waitUntil
import com.welvavo.earhquake.ui.home.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditProfileFragmentTest {

    @Test
    fun renamesTheUserAndRefusesNamesThatNeedEditing() {
        signedInUser("Ana Torres")
        val home = home()
        val profile = FragmentProfileBinding.bind(home.open(R.id.tvMyProfile).requireView())
        profile.tvEditProfile.performClick()
        // The edit fragment takes the profile's place in frameLayout, so waiting on that
        // container's fragment type shows the navigation happened.
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.frameLayout) is EditProfileFragment }
        val edit = FragmentEditProfileBinding.bind(home.supportFragmentManager.findFragmentById(R.id.frameLayout)!!.requireView())
        // Edits start only once the field shows the stored name.
        waitUntil { edit.etUserNameEditProfile.text.toString() == "Ana Torres" }

        edit.etUserNameEditProfile.setText("Ana")
        // A single word is enough to keep the button disabled before any click.
        assertFalse(edit.btnSaveEditProfile.isEnabled)
        // A phone number is not a name
        edit.etUserNameEditProfile.setText("5512345678")
        edit.btnSaveEditProfile.performClick()
        idle()
        // The click with the digits-only text must leave the stored name unchanged.
        assertEquals("Ana Torres", get<UserRepository>().currentUser()!!.name)
        edit.etUserNameEditProfile.setText("Ana María Torres")
        edit.btnSaveEditProfile.performClick()

        // Saving a valid name returns to ProfileFragment. Both the repository and the profile's
        // name view must then hold the new name.
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.frameLayout) is ProfileFragment }
        assertEquals("Ana María Torres", get<UserRepository>().currentUser()!!.name)
        val shown = FragmentProfileBinding.bind(home.supportFragmentManager.findFragmentById(R.id.frameLayout)!!.requireView())
        assertEquals("Ana María Torres", shown.tvUserName.text.toString())
    }
}
