/*
 * Opens the earthquake infographic from the home menu. It checks that the tabs read the before,
 * during and after titles in that order. It then checks that the share button starts an
 * ACTION_SEND_MULTIPLE intent whose EXTRA_STREAM holds exactly one Uri.
 */
package com.welvavo.earhquake.ui.home.informationEarthquake

import android.content.Intent
import android.net.Uri
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentInformationEarthquakeBinding
import com.welvavo.earhquake.ui.home.profile.ProfileArea.home
import com.welvavo.earhquake.ui.home.profile.ProfileArea.open
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import com.fenvevo.sismos_v2.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InformationEarthquakeFragmentTest {

    @Test
    fun showsThreeTabsAndSharesTheImage() {
        signedInUser()
        val home = home()
        val screen = FragmentInformationEarthquakeBinding.bind(home.open(R.id.tvInfographicEarthquakesMenu).requireView())
        val tabs = (0 until screen.tabLayout.tabCount).map { screen.tabLayout.getTabAt(it)!!.text.toString() }
        // The expected titles come from string resources, so the check holds in any locale the
        // test runs in.
        assertEquals(listOf(R.string.title_tab_before, R.string.title_tab_during, R.string.title_tab_after).map(home::getString), tabs)

        screen.btnShare.performClick()
        var share: Intent? = null
        // nextStartedActivity removes each started intent as it is read, so the loop skips any
        // that are not ACTION_SEND_MULTIPLE until the share intent appears.
        waitUntil { share = shadowOf(home).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND_MULTIPLE }; share != null }
        assertEquals(1, share!!.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }
}
