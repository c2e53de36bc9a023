/*
 * Walks the first-run slider. A signed-in user whose intro is marked unseen makes home start the
 * slider for a result. The pager then moves forward and back, one page subscribes to both
 * all-earthquake topics, and the name page saves the name and finishes with RESULT_OK, after which
 * the intro counts as shown. In the second test, back on the first page cancels and finishes
 * instead.
 */
package com.welvavo.earhquake.ui.slider

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.onesignal.OneSignal
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentEditProfileNemeSliderBinding
import com.welvavo.earhquake.ui.home.profile.ProfileArea.get
import com.welvavo.earhquake.ui.home.profile.ProfileArea.home
import com.fenvevo.sismos_v2.testing.idle
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import com.fenvevo.sismos_v2.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SliderActivityTest {

    @Test
    fun firstRunGoesThroughTheSliderThenHome() {
        // A phone number as the name: the slider asks for a name too
        signedInUser("5512345678")
        // Undoes the intro flag that signedInUser sets, so home launches the slider.
        get<UserRepository>().appIntroShow(false)
        val home = home()
        val started = shadowOf(home).nextStartedActivityForResult
        val slider = Robolectric.buildActivity(SliderActivity::class.java, started.intent).setup().get()
        val pager = slider.findViewById<ViewPager>(R.id.viewPagerContainer)
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<item id>, and the item
        // id is the position by default, so this finds the page on screen.
        fun page() = slider.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPagerContainer}:${pager.currentItem}")!!
        fun next(id: Int) {
            page().requireView().findViewById<View>(id).performClick()
            idle()
        }
        assertEquals(5, pager.adapter!!.count)

        next(R.id.btnNext)
        assertEquals(1, pager.currentItem)
        // Back steps to the page before
        slider.onBackPressed()
        idle()
        assertEquals(0, pager.currentItem)
        assertFalse(slider.isFinishing)

        next(R.id.btnNext)
        next(R.id.btnNext)
        // From page 0, two taps land on page 2, where both all-earthquake topics are already
        // tagged.
        assertEquals(2, pager.currentItem)
        assertTrue(OneSignal.getTags().keys.containsAll(listOf("topic_send_all_earthquakes_alert", "topic_send_all_earthquakes")))
        // This page advances with its own button id and leads to the name form.
        next(R.id.btnNextAlerts)
        val name = FragmentEditProfileNemeSliderBinding.bind(page().requireView())
        name.etUserName.setText("Ana Torres")
        name.btnNext.performClick()
        waitUntil { slider.isFinishing }

        assertEquals("Ana Torres", get<UserRepository>().currentUser()!!.name)
        // Hands the slider's result code to home as the result of the request home started.
        shadowOf(home).receiveResult(started.intent, shadowOf(slider).resultCode, null)
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(slider).resultCode)
        assertTrue(get<UserRepository>().isAppIntroShow()!!)
    }

    @Test
    fun backOnTheFirstPageLeavesTheSlider() {
        signedInUser()
        // Built without an intent and starting on page 0, where back finishes the slider with
        // RESULT_CANCELED instead of stepping back.
        val slider = Robolectric.buildActivity(SliderActivity::class.java).setup().get()
        slider.onBackPressed()
        idle()
        assertTrue(slider.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(slider).resultCode)
    }
}
