/*
 * Walks the tutorial pager. The first page hides the back button and shows the privacy checkbox.
 * Next is refused with a toast until privacy is accepted. Later pages show the hand image and then
 * the permission button. With location, contacts and background location granted, that button
 * thanks the user, finishes the activity and stores ALREADY_SHOW_TUTORIAL.
 */
package com.fenvevo.sismos_v2.ui.home.tutorial

import android.Manifest
import android.view.View
import com.fenvevo.sismos_v2.ApplicationBase
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialActivityTest {

    @Test
    fun pagesNeedThePrivacyAcceptedAndTheLastOneAsksForThePermissions() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val click = { id: Int -> activity.findViewById<View>(id).performClick(); idle() }
        val shown = { id: Int -> activity.findViewById<View>(id).visibility == View.VISIBLE }
        // On page 0, back is hidden and the privacy checkbox is shown.
        assertEquals(listOf(false, true), listOf(shown(R.id.btn_back), shown(R.id.ly_slide_accept_privacy)))

        click(R.id.btn_next)
        assertEquals(activity.getString(R.string.error_accept_privacy), toast())
        // The refused step leaves the pager on page 0.
        assertEquals(0, activity.viewPager.currentItem)

        click(R.id.cb_slide_tuto_accept_privacy)
        click(R.id.btn_next)
        // The second page no longer shows the privacy checkbox.
        assertEquals(false, shown(R.id.ly_slide_accept_privacy))
        click(R.id.btn_next)
        assertTrue(shown(R.id.imgHand))
        click(R.id.btn_next)
        // The last page swaps the hand image for the permission button.
        assertEquals(listOf(false, true), listOf(shown(R.id.imgHand), shown(R.id.btnAddPermission)))

        // The permissions are granted before the tap so the button's request succeeds at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        click(R.id.btnAddPermission)
        assertEquals(activity.getString(R.string.message_thanks_granted_permission), toast())
        assertTrue(activity.isFinishing)
        assertTrue(ApplicationBase.getIntance().manager.get("ALREADY_SHOW_TUTORIAL"))
    }
}
