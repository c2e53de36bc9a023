/*
 * Drives the newer HomeActivity through its bottom bar, side-sheet menu, push deep links, logout,
 * store review, update check, dark mode and about dialog. open signs a user in, builds the
 * activity with an optional intent, and waits until a fragment sits in the frame container. tap
 * clicks a view and advances the main looper one second. started drains the activities recorded
 * since its last call, so each test reads them only once. The night mode is reset after every
 * test.
 */
package com.welvavo.earhquake.ui.home

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.InstallErrorCode
import com.fenvevo.sismos_v2.testing.runUntil
import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.device.DeviceRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.detail.DetailActivity
import com.welvavo.earhquake.ui.home.earthquake.all.AllEarthquakesFragment
import com.welvavo.earhquake.ui.home.earthquake.homev2.HomeFeedFragment
import com.welvavo.earhquake.ui.home.emergency.EmergencyFragment
import com.welvavo.earhquake.ui.home.faq.FrequentQuestionsFragment
import com.welvavo.earhquake.ui.home.informationEarthquake.InformationEarthquakeFragment
import com.welvavo.earhquake.ui.home.notifications.NotificationsFragment
import com.welvavo.earhquake.ui.home.phoneEmergency.PhoneEmergencyFragment
import com.welvavo.earhquake.ui.home.preferences.PreferencesV3Fragment
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import com.welvavo.earhquake.ui.home.profile.ProfileFragment
import com.welvavo.earhquake.ui.home.purchase.PurchaseActivity
import com.welvavo.earhquake.ui.home.simulacrum.SimulacrumFragment
import com.welvavo.earhquake.ui.login.LoginActivity
import com.welvavo.earhquake.ui.model.NavigationTypeView
import com.welvavo.earhquake.ui.slider.SliderActivity
import com.welvavo.main.EarthquakeAlert
import com.welvavo.main.Sismo
import com.welvavo.main.request.DeviceRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private fun open(intent: Intent? = null): HomeActivity {
        // A user is signed in before the activity is built, so home starts with a session.
        signedInUser()
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
            .also { home -> runUntil { home.shown() != null } }
    }

    /**
     * Returns the fragment currently in R.id.frameLayout, or null before the first one is
     * committed.
     */
    private fun HomeActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.frameLayout)

    /**
     * Returns the bottom-sheet behaviour of the profile container, which holds the menu entries.
     */
    private fun HomeActivity.sheet() = BottomSheetBehavior.from(findViewById<View>(R.id.containerProfile))

    private fun HomeActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        // One second of looper time lets fragment transactions and sheet state changes settle
        // before assertions read them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The activities started since the last call, less the feed's permission requests. */
    private fun HomeActivity.started() = generateSequence { shadowOf(this).nextStartedActivity }
        .filter { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }.toList()

    @After
    fun lightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun bottomBarAndMenuOpenTheirScreens() {
        val home = open()
        // Home starts on the feed.
        assertTrue(home.shown() is HomeFeedFragment)
        mapOf(
            R.id.ivSos to EmergencyFragment::class, R.id.ivSimulacrum to SimulacrumFragment::class,
            R.id.ivNotifications to NotificationsFragment::class, R.id.ivHome to HomeFeedFragment::class,
        ).forEach { (icon, screen) ->
            home.tap(icon)
            // Each bottom icon swaps its screen into the frame, and the map's order ends back on
            // home.
            assertEquals(screen, home.shown()!!::class)
        }
        mapOf(
            R.id.tvEarthquakeMenu to AllEarthquakesFragment::class, R.id.tvSimulacrumMenu to SimulacrumFragment::class,
            R.id.tvSettingsMenu to PreferencesV3Fragment::class, R.id.tvEmergencyNumberMenu to PhoneEmergencyFragment::class,
            R.id.tvContactsEmergencyMenu to EmergencyFragment::class, R.id.tvMyProfile to ProfileFragment::class,
            R.id.tvInfographicEarthquakesMenu to InformationEarthquakeFragment::class,
            R.id.tvFrecuentQuestionsMenu to FrequentQuestionsFragment::class, R.id.tvHomeMenu to HomeFeedFragment::class,
        ).forEach { (entry, screen) ->
            home.tap(R.id.ivNavigation)
            // The menu icon brings the sheet up in its collapsed state.
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, home.sheet().state)
            home.tap(entry)
            assertEquals(screen, home.shown()!!::class)
            // Picking an entry hides the sheet again, so each pass reopens it first.
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, home.sheet().state)
        }
        mapOf(
            R.id.tvPrivacyPolicyMenu to DetailActivity::class, R.id.tvTermsConditionsMenu to DetailActivity::class,
            R.id.tvTypeAccount to PurchaseActivity::class, R.id.tvShowOnboardingAgain to SliderActivity::class,
        ).forEach { (entry, screen) ->
            home.tap(entry)
            // These entries start activities instead of swapping fragments, and
            // nextStartedActivity takes them one at a time.
            assertEquals(screen.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        // Back with the sheet open only closes the sheet.
        home.tap(R.id.ivNavigation)
        // onBackPressed is deprecated, hence the suppression, and it is called directly to act as
        // the back key.
        @Suppress("DEPRECATION") home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, home.sheet().state)
        assertFalse(home.isFinishing)
    }

    @Test
    fun pushDeepLinksReachTheirScreens() {
        val notifications = open(Intent("NAVEGAR_NOTIFICACION"))
        // NAVEGAR_NOTIFICACION opens the notifications list inside home.
        assertTrue(notifications.shown() is NotificationsFragment)

        // The Sismo has only its token and magnitude set.
        val quake = NavigationTypeView.DetailEarthquake(Sismo().apply { token = "sismo-1"; magnitud = "5.4" })
        val alert = NavigationTypeView.DetailAlert(EarthquakeAlert("6.0", "Oaxaca", "16/09/2024", "alert_high", true))
        listOf("NAVEGAR_SISMO" to quake, "NAVEGAR_ALARMA_DETALLE" to alert).forEach { (action, type) ->
            val home = open(Intent(action).putExtra("navigation_view", type))
            // Each detail action is forwarded to DetailActivity with the same action and extra,
            // while home stays on the feed.
            val detail = home.started().single { it.component?.className == DetailActivity::class.java.name }
            assertEquals(action, detail.action)
            // Only the extra's class is compared.
            assertEquals(type::class, detail.getSerializableExtra("navigation_view")!!::class)
            assertTrue(home.shown() is HomeFeedFragment)
        }
        // An action the app doesn't know only opens home.
        val other = open(Intent("OTRA_ACCION"))
        // Unknown actions start no DetailActivity.
        assertTrue(other.started().none { it.component?.className == DetailActivity::class.java.name })
        assertTrue(other.shown() is HomeFeedFragment)
    }

    @Test
    fun logoutSignsOutOnTheBackendClearsDataAndGoesToLogin() {
        val home = open()
        val koin = StandAloneContext.koinContext
        val endpoints = koin.get<EarthquakeEndpoints>()
        val userId = koin.get<UserRepository>().currentUser()!!.webId!!
        Settings.Secure.putString(home.contentResolver, Settings.Secure.ANDROID_ID, "telefono-1")
        // A device is registered for this user first, so logout has one to remove on the server.
        val device = DeviceRequest(koin.get<DeviceRepository>().getDeviceID(), "token-1", "15", "$userId", "3.1.6", 1)
        runBlocking { endpoints.addDevice(device) }

        // Cancel first: nothing changes.
        home.tap(R.id.tvLogoutMenu)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Cancelling leaves the user stored.
        assertNotNull(koin.get<UserRepository>().currentUser())

        home.tap(R.id.tvLogoutMenu)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Logout finishes home once it is done, and runUntil waits for that.
        runUntil { home.isFinishing }
        // Login is the last activity started by logout.
        assertEquals(LoginActivity::class.java.name, home.started().last().component!!.className)
        assertNull(koin.get<UserRepository>().currentUser())
        // The server no longer lists any device for the user.
        assertTrue(runBlocking { endpoints.fetchDevices(userId) }.isEmpty())
    }

    @Test
    fun rateTheAppOpensTheStorePage() {
        // The package in the store URI is written out here rather than taken from
        // home.packageName.
        val storePage = "market://details?id=com.fenvevo.sismos_v2"
        val home = open()
        home.tap(R.id.tvReviewAppMenu)
        // The menu entry starts only the store page, by its market: URI.
        assertEquals(listOf(storePage), home.started().map { it.dataString })
        // The third opening asks for the review by itself, once.
        assertTrue(open().started().isEmpty())
        // Each open() builds a new HomeActivity, so this is the third home opened in this test,
        // and it starts the store page by itself.
        assertEquals(listOf(storePage), open().started().map { it.dataString })
        // The fourth opening starts nothing, so the automatic request happens only once.
        assertTrue(open().started().isEmpty())
    }

    @Test
    fun updateCheckRunsWhenHomeShowsAndFindsNoStore() {
        open()
        // Without a Play Store the in-app update check fails with ERROR_PLAY_STORE_NOT_FOUND,
        // which is logged under the InAppUpdate tag.
        assertTrue(ShadowLog.getLogsForTag("InAppUpdate").any { (it.throwable as? InstallException)?.errorCode == InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND })
        // The failure shows no dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun moonSwitchesToDarkMode() {
        val home = open()
        // AppCompat recreates every activity in its static list, and the earlier tests' activities are never destroyed
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>)
            .removeAll { (it as WeakReference<*>).get() !== home.delegate }
        // The moon icon sets the default night mode to MODE_NIGHT_YES.
        home.tap(R.id.ivIconMoonPurple)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun aboutShowsTheDisclaimer() {
        val home = open()
        home.tap(R.id.ivNavigation)
        home.tap(R.id.tvAboutMenu)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The dialog's message is the disclaimer string resource.
        assertEquals(home.getString(R.string.message_important_information), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Choosing About also hides the sheet.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, home.sheet().state)
    }
}
