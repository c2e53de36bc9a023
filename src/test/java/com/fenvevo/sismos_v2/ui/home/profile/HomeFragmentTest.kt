/*
 * Tests the home feed, a RecyclerView backed by AdapterNotiInicio. Its items mix quake, alert,
 * news, support, SOSMex and drill entries with native ads. Each test signs in with the tutorial
 * marked seen, calls openFeed with the item count it expects, then finds cards by item type and
 * checks which activity or intent each button starts. Other tests cover a pro user losing the
 * support card and ads, the drill reminder switch stored in SessionManager, and the
 * notification-access banner. The h3000dp qualifier gives a tall screen, and the remote-config
 * drill date is reset after every test.
 */
package com.fenvevo.sismos_v2.ui.home.profile

import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.api.models.AlertaResponse
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse
import com.fenvevo.sismos_v2.io.api.models.NotificacionInicio.ApoyoResponse
import com.fenvevo.sismos_v2.io.api.models.SOSMexResponse
import com.fenvevo.sismos_v2.io.api.models.SimulacroResponse
import com.fenvevo.sismos_v2.io.data.model.Sismo
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.signIn
import com.fenvevo.sismos_v2.testing.waitFor
import com.fenvevo.sismos_v2.ui.home.DetalleActivity
import com.fenvevo.sismos_v2.ui.home.HomeActivity
import com.fenvevo.sismos_v2.ui.home.NoticiaDetalleActivity
import com.fenvevo.sismos_v2.ui.home.detailAlert.DetalleAlertaActivity
import com.fenvevo.sismos_v2.ui.home.help.HelpActivity
import com.fenvevo.sismos_v2.ui.home.last.UltimosActivity
import com.fenvevo.sismos_v2.ui.home.news.NoticiasActivity
import com.fenvevo.sismos_v2.utils.AppUtils
import com.fenvevo.sismos_v2.utils.Constants
import com.fenvevo.sismos_v2.utils.SessionManager
import com.fenvevo.sismos_v2.utils.adapters.home.AdapterNotiInicio
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class HomeFragmentTest {

    /**
     * Set by openFeed, so every test must call it before touching activity or list.
     */
    private lateinit var activity: HomeActivity
    private lateinit var list: RecyclerView

    @Before
    fun signInSkippingTheTutorial() {
        signIn()
        // Stores the same flag the tutorial sets when it finishes.
        SessionManager(RuntimeEnvironment.getApplication()).add("ALREADY_SHOW_TUTORIAL", true)
    }

    @After
    fun tearDown() = FirebaseRemoteConfig.override("next_simulacro", null)

    private fun openFeed(items: Int) {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        list = activity.findViewById(R.id.recyclerNotificacion)
        // Waits for the exact expected item count; a null adapter or a different count keeps the
        // block null.
        waitFor { list.adapter?.itemCount?.takeIf { it == items } }
        // Measures and lays out the list in a 1080 by 30000 pixel box so every card gets a view
        // holder; findViewHolderForAdapterPosition returns null for unbound positions, which would
        // break card().
        list.measure(0, 0)
        list.layout(0, 0, 1080, 30000)
    }

    /**
     * The cast fails loudly if the feed uses another adapter type.
     */
    private fun items() = (list.adapter as AdapterNotiInicio).items

    /** The card of the feed item of type [T]. */
    private inline fun <reified T> card(): View =
        list.findViewHolderForAdapterPosition(items().indexOfFirst { it is T })!!.itemView

    private fun tap(card: View, id: Int) {
        card.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Each call takes the next recorded started intent, so consecutive taps must be checked in the
     * order they happened.
     */
    private fun opened() = shadowOf(activity).nextStartedActivity

    @Test
    fun feedShowsTheLatestAlertQuakeAndNewsWithSupportPromoAndTwoAdsAndEachCardOpensItsScreen() {
        // The feed has seven items, two of which are ads.
        openFeed(7)
        assertEquals(2, items().count { it is UnifiedNativeAd })
        tap(card<Sismo>(), R.id.btnVerDetalles)
        val quake = opened()
        assertEquals(DetalleActivity::class.java.name, quake.component!!.className)
        // The quake is passed as a serializable extra.
        assert(quake.getSerializableExtra("selected_sismo_json") is Sismo)
        tap(card<Sismo>(), R.id.btnVerTodos)
        assertEquals(UltimosActivity::class.java.name, opened().component!!.className)
        tap(card<AlertaResponse>(), R.id.btnVerDetalles)
        val alert = opened()
        assertEquals(DetalleAlertaActivity::class.java.name, alert.component!!.className)
        assert(alert.getSerializableExtra(Constants.DATA_SEND_FROM_HOME) is AlertaResponse)
        // The article's page can't be read here: the card falls back to the news item's own title.
        val news = card<NoticiaResponse>()
        // single() fails unless the feed holds exactly one news item.
        val title = items().filterIsInstance<NoticiaResponse>().single().titulo
        // The card's title is filled in asynchronously; this waits until it shows the item's own
        // title.
        waitFor { news.findViewById<TextView>(R.id.tvTitulo).text.toString().takeIf { it == title } }
        tap(news, R.id.btnVerDetalles)
        assertEquals(NoticiaDetalleActivity::class.java.name, opened().component!!.className)
        tap(news, R.id.btnVerTodos)
        assertEquals(NoticiasActivity::class.java.name, opened().component!!.className)
        tap(card<ApoyoResponse>(), R.id.btnLeerMas)
        assertEquals(HelpActivity::class.java.name, opened().component!!.className)
        tap(card<SOSMexResponse>(), R.id.btnDownloadSosmex)
        // The SOSMex button opens the store page for the package constant in AppUtils.
        assertEquals("market://details?id=" + AppUtils.SOSMEX_PACKAGE, opened().dataString)
    }

    @Test
    fun proUserGetsNeitherTheSupportCardNorAds() {
        // The pro flag must be stored before the feed is built.
        SessionManager(RuntimeEnvironment.getApplication()).add("is_pro", true)
        // Four items: the seven of a normal feed minus the support card and the two ads.
        openFeed(4)
        assertFalse(items().any { it is ApoyoResponse || it is UnifiedNativeAd })
    }

    @Test
    fun drillCountdownSavesTheReminderAndAsksBeforeCancellingIt() {
        // Seven days in milliseconds is 7 × 24 × 3600 = 604,800 seconds, times 1000L =
        // 604,800,000; the L makes the final product a Long.
        val nextWeek = Date(System.currentTimeMillis() + 7 * 24 * 3600 * 1000L)
        // Formats the date as day-month-year with a 1-24 kk hour, which is the form the test feeds
        // to remote config.
        FirebaseRemoteConfig.override("next_simulacro", SimpleDateFormat("dd-MM-yyyy kk:mm:ss", Locale.getDefault()).format(nextWeek))
        // Eight items: the usual seven plus the drill countdown card.
        openFeed(8)
        val drill = card<SimulacroResponse>()
        drill.findViewById<Switch>(R.id.switch_notify_me).isChecked = true
        // Switching on shows a toast; waiting for it ensures the reminder was handled.
        waitFor { ShadowToast.getLatestToast() }
        assert(SessionManager(activity).get("NOTIFY_SIMULACRO", false))
        drill.findViewById<Switch>(R.id.switch_notify_me).isChecked = false
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // After the negative answer the stored reminder flag is still true, so unchecking alone
        // does not cancel it.
        assert(SessionManager(activity).get("NOTIFY_SIMULACRO", false))
    }

    @Test
    fun notificationAccessBannerLeadsToTheSettingsAndHidesOnceGranted() {
        openFeed(7)
        val banner = activity.findViewById<View>(R.id.ly_access_notification_home)
        // The banner shows while no notification listener is enabled for the app.
        assertEquals(View.VISIBLE, banner.visibility)
        activity.findViewById<View>(R.id.tv_enabled_notification_access).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnEntendido).performClick()
        // The dialog's button opens the system notification-listener settings.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", opened().action)
        // Lists a listener component in this app's package in the secure setting; the banner is
        // expected to hide after this.
        Settings.Secure.putString(activity.contentResolver, "enabled_notification_listeners",
            "${activity.packageName}/com.zalrobex.weplansdk.SdkNotificationListenerService")
        // onResume is called directly because the activity is never actually paused and resumed
        // here.
        activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.onResume()
        waitFor { banner.visibility.takeIf { it == View.GONE } }
    }
}
