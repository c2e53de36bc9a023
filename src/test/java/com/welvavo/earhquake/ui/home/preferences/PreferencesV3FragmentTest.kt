/*
 * Opens the settings screen for a signed-in user. It checks that the permission switches mirror
 * the granted permissions, and that each alert switch and the alert scale are saved in
 * UserRepository and mirrored as OneSignal tags. Finally it checks that reopening the screen
 * restores them.
 */
package com.welvavo.earhquake.ui.home.preferences

import android.Manifest
import com.onesignal.OneSignal
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentPreferencesV3Binding
import com.welvavo.earhquake.databinding.PermissionManagerLayoutBinding
import com.welvavo.earhquake.databinding.ScaleChooserIndicatorBinding
import com.welvavo.earhquake.ui.home.profile.ProfileArea.get
import com.welvavo.earhquake.ui.home.profile.ProfileArea.home
import com.fenvevo.sismos_v2.testing.idle
import com.welvavo.earhquake.ui.home.profile.ProfileArea.open
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import com.welvavo.earhquake.utils.ScaleIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreferencesV3FragmentTest {

    /**
     * The keys of the OneSignal tags set on the device, used here as the set of subscribed topics.
     */
    private fun topics() = OneSignal.getTags().keys

    @Test
    fun eachSwitchKeepsItsOwnSettingAndTopic() {
        signedInUser()
        // Only contacts is granted, so its switch starts on and the location switch starts off.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val home = home()
        val screen = FragmentPreferencesV3Binding.bind(home.open(R.id.tvSettingsMenu).requireView())
        val permissions = PermissionManagerLayoutBinding.bind(screen.permissionManagerView)
        assertTrue(permissions.contactsSwitch.isChecked)
        assertFalse(permissions.locationSwitch.isChecked)

        // Real-time alerts for extreme earthquakes only
        ScaleChooserIndicatorBinding.bind(screen.scaleChooseIndicatorAlert).scaleExtreme.performClick()
        // With extreme chosen first, turning the alert switch on should add the extreme alert
        // topic and not the all-earthquakes alert topic.
        screen.earthquakeAlertSwitch.isChecked = true
        // Earthquake notices (SSN) on, then off again, at the light scale
        screen.notificationsSwitch.isChecked = true
        // The notices topic is added as soon as the switch turns on, and it must be gone again
        // once the switch turns off.
        assertTrue("topic_send_all_earthquakes" in topics())
        screen.notificationsSwitch.isChecked = false
        idle()

        val users = get<UserRepository>()
        // Compares both saved flags at once: real-time on and getNotificationsForSnn off.
        assertEquals(true to false, users.getNotificationsForRealTime() to users.getNotificationsForSnn())
        assertEquals(ScaleIndicator.EXTREME.name, users.getScaleForRealTimeEarthquake())
        assertTrue("topic_send_extreme_earthquakes_alert" in topics())
        assertFalse("topic_send_all_earthquakes_alert" in topics())
        assertFalse("topic_send_all_earthquakes" in topics())

        // Leaves and reopens the screen so that a new fragment reads the saved settings back.
        home.supportFragmentManager.popBackStackImmediate()
        val again = FragmentPreferencesV3Binding.bind(home.open(R.id.tvSettingsMenu).requireView())
        assertTrue(again.earthquakeAlertSwitch.isChecked)
        assertFalse(again.notificationsSwitch.isChecked)
        // The scale chooser shows the saved extreme scale again.
        assertEquals(ScaleIndicator.EXTREME, again.scaleChooseIndicatorAlert.selectedScale)
    }
}
