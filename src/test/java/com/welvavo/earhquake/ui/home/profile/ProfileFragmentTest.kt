/*
 * Opens the profile of a freshly signed-up user and checks the name, email, linked device and
 * basic subscription it shows. It then deletes the account after confirmation. It checks that the
 * app returns to sign-in, that the user is forgotten locally, and that the backend no longer
 * answers isPro for that account.
 */
package com.welvavo.earhquake.ui.home.profile

import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentProfileBinding
import com.welvavo.earhquake.ui.home.profile.ProfileArea.acceptDialog
import com.welvavo.earhquake.ui.home.profile.ProfileArea.backendIsPro
import com.welvavo.earhquake.ui.home.profile.ProfileArea.get
import com.welvavo.earhquake.ui.home.profile.ProfileArea.home
import com.welvavo.earhquake.ui.home.profile.ProfileArea.open
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import com.fenvevo.sismos_v2.testing.waitUntil
import com.welvavo.earhquake.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    @Test
    fun showsTheUserAndTheDeviceThenDeletesTheAccount() {
        val user = signedInUser()
        val home = home()
        val profile = FragmentProfileBinding.bind(home.open(R.id.tvMyProfile).requireView())

        assertEquals(user.name, profile.tvUserName.text.toString())
        assertEquals(user.email, profile.tvMailProfile.text.toString())
        // Expected to be the device name that the Robolectric environment reports.
        assertEquals("Robolectric", profile.itemLinkedDevice.tvItemNamePhoneLinked.text.toString())
        assertEquals(home.getString(R.string.text_subscription_basic), profile.tvTypeAccount.text.toString())

        profile.tvDeleteAccount.performClick()
        acceptDialog()
        // Peeks rather than consumes, waiting only until the next started activity is
        // LoginActivity.
        waitUntil { shadowOf(home).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertFalse(get<UserRepository>().exists())
        // backendIsPro returns null for any non-200 reply, so null means the lookup of the deleted
        // account failed.
        assertNull("the stand-in no longer knows the account", backendIsPro(user.webId!!))
    }
}
