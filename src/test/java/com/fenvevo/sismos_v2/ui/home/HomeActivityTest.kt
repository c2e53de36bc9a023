/*
 * Tests the home screen of a signed-in user: the drawer header and items, the bottom navigation,
 * the toolbar menu and several dialogs. Each test gets a new instance, so the field initializer
 * registers a fresh account and stores its user, and openHome then opens HomeActivity with the
 * tutorial marked as shown. The helpers fire a drawer item and idle, pop the next started
 * activity, take the latest dialog as a framework AlertDialog and give the fragment currently in
 * the container. Assertions read either the intents home starts or the fragment it swaps in; they
 * never open the target screens.
 */
package com.fenvevo.sismos_v2.ui.home

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.data.SqlHelper
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.get
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.signIn
import com.fenvevo.sismos_v2.testing.waitFor
import com.fenvevo.sismos_v2.ui.fragments.reportsasmex.ReportsSasmexFragment
import com.fenvevo.sismos_v2.ui.home.contacts.ContactoActivity
import com.fenvevo.sismos_v2.ui.home.faq.FAQActivity
import com.fenvevo.sismos_v2.ui.home.last.UltimosActivity
import com.fenvevo.sismos_v2.ui.home.notifications.NotificacionActivity
import com.fenvevo.sismos_v2.ui.home.phoneEmergency.PhoneEmergencyActivity
import com.fenvevo.sismos_v2.ui.home.tutorial.TutorialActivity
import com.fenvevo.sismos_v2.ui.login.LoginActivity
import com.fenvevo.sismos_v2.ui.settings.personaldata.PersonalDataFragment
import com.fenvevo.sismos_v2.ui.settings.preferences.PreferencesFragment
import com.fenvevo.sismos_v2.ui.settings.simulacrum.SimulacrumActivity
import com.fenvevo.sismos_v2.utils.AppUtils
import com.fenvevo.sismos_v2.utils.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * signIn's default email includes nanoTime, so each test registers a different account on the
     * shared server.
     */
    private val usuario = signIn()
    private lateinit var activity: HomeActivity

    @Before
    fun openHome() {
        // Without this flag home starts the tutorial first, as firstStartShowsTheTutorial shows.
        SessionManager(RuntimeEnvironment.getApplication()).add("ALREADY_SHOW_TUTORIAL", true)
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
    }

    private fun drawer(id: Int) {
        // performIdentifierAction runs the item as a tap, through the activity's navigation
        // listener.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next one and null
     * once none remain.
     */
    private fun opened(): Intent? = shadowOf(activity).nextStartedActivity

    private fun openedClass() = opened()?.component?.className

    /**
     * The cast expects framework dialogs; a dialog of another AlertDialog class would fail here.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.ft_container)

    @Test
    fun headerShowsTheUserAndEveryItemOpensItsScreen() {
        val header = activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals(usuario.nombre, header.findViewById<TextView>(R.id.tv_user_name_nav).text.toString())
        assertEquals(usuario.email, header.findViewById<TextView>(R.id.tv_user_email_nav).text.toString())
        // The "all quakes" item opens the detail screen with mostrar_todos set rather than a list
        // screen.
        drawer(R.id.nav_all_ssn)
        val all = opened()!!
        assertEquals(DetalleActivity::class.java.name, all.component!!.className)
        assert(all.getBooleanExtra("mostrar_todos", false))
        mapOf(R.id.nav_last_ssn to UltimosActivity::class, R.id.nav_emergency_contacts to ContactoActivity::class,
            R.id.nav_emergency_phone to PhoneEmergencyActivity::class, R.id.nav_emergency_simulacro to SimulacrumActivity::class,
            R.id.nav_faq to FAQActivity::class).forEach { (item, screen) ->
            drawer(item)
            assertEquals(screen.java.name, openedClass())
        }
        // Setting the selected id fires the bottom navigation's listener as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_reports_sasmex
        idle()
        assert(shown() is ReportsSasmexFragment)
        // The test expects the reports fragment to show the generic connection error in its empty
        // state.
        assertEquals(activity.getString(R.string.error_generic_connection),
            shown()!!.requireView().findViewById<TextView>(R.id.tvDescriptionEmptyState).text.toString())
        drawer(R.id.nav_preferences)
        assert(shown() is PreferencesFragment)
        // The settings icon in the drawer header swaps in the personal data fragment.
        header.findViewById<android.view.View>(R.id.iv_user_settings).performClick()
        idle()
        assert(shown() is PersonalDataFragment)
        shadowOf(activity).clickMenuItem(R.id.action_notificacion)
        assertEquals(NotificacionActivity::class.java.name, openedClass())
    }

    @Test
    fun firstStartShowsTheTutorial() {
        // The flag is cleared before a second HomeActivity is built; the one opened in @Before is
        // left as it was.
        SessionManager(activity).add("ALREADY_SHOW_TUTORIAL", false)
        val first = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(TutorialActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
    }

    @Test
    fun logoutAfterACancelClosesTheSessionAndOpensLogin() {
        drawer(R.id.nav_logout)
        // The negative button cancels, so the stored user must still be there.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertNotNull(SqlHelper(activity).usuario)
        drawer(R.id.nav_logout)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Logout's work completes off the main thread, so waitFor idles for up to ten seconds
        // until login is opened.
        assertEquals(LoginActivity::class.java.name, waitFor { openedClass() })
        assertNull(SqlHelper(activity).usuario)
    }

    @Test
    fun legalOptionsOpenThePrivacyPolicyAndTheTerms() {
        // Dialog item 0 must be the privacy policy and item 1 the terms, matching this list's
        // order.
        listOf(R.string.url_privacy_policy, R.string.url_termins_conditions).forEachIndexed { which, url ->
            shadowOf(activity).clickMenuItem(R.id.action_legal)
            shadowOf(dialog()).clickOnItem(which)
            assertEquals(activity.getString(url), opened()!!.dataString)
        }
    }

    @Test
    fun invitationOpensSosmexInTheStoreOnlyWhenAccepted() {
        drawer(R.id.nav_sosmex)
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // A declined invitation starts no activity at all.
        assertNull(opened())
        drawer(R.id.nav_sosmex)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Accepting opens the store page of the package named by SOSMEX_PACKAGE.
        assertEquals("market://details?id=" + AppUtils.SOSMEX_PACKAGE, opened()!!.dataString)
    }

    @Test
    fun searchByDateOpensTheQuakesOfThePickedDay() {
        drawer(R.id.nav_search_by_date)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so 8 is September, giving 2024-09-12 in the extra.
        picker.updateDate(2024, 8, 12)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val search = opened()!!
        assertEquals(UltimosActivity::class.java.name, search.component!!.className)
        assertEquals("2024-09-12", search.getStringExtra("from_date"))
    }

    /** Play billing answers unpaid here: no purchase reaches the server and the user stays free. */
    @Test
    fun validatePurchaseWithoutAPaymentLeavesTheAccountFree() {
        drawer(R.id.nav_validate_purchase)
        idle()
        // The server's isPro answer for this user stays false, read directly over HTTP.
        assertEquals("false", get("isPro/" + usuario.webId))
        assertFalse(SessionManager(activity).get("is_pro", false))
    }
}
