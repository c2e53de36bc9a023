/*
 * Drives the splash screen under Robolectric along three paths: the timer with no stored user, a
 * signed-in user opened with a push action, and the store-update check run again on resume. setUp
 * empties the user repository, and tearDown drops the version override, because both outlive a
 * single test. Time is moved on by idling the main looper by hand, so the tests fix the moment the
 * next activity starts and which fragment is showing.
 */
package com.welvavo.earhquake.ui.splash

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import com.fenvevo.sismos_v2.testing.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.StoreFeatureConfigImpl
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.earhquake.ui.login.LoginActivity
import com.welvavo.earhquake.ui.splash.dialog.UpdateStoreDialog
import com.welvavo.main.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    /**
     * A getter, so each access reads StandAloneContext.koinContext as it is now rather than the
     * context present when the test instance was built.
     */
    private val koin get() = StandAloneContext.koinContext

    @Before
    fun setUp() {
        Backend.start()
        // The database instance outlives a test: each starts signed out.
        koin.get<UserRepository>().deleteData()
    }

    @After
    fun tearDown() {
        // Without this, a later test in the same run would still read the last version set here
        // instead of the app's default.
        FirebaseRemoteConfig.override("last_version_code_remote", null)
    }

    @Test
    fun withoutSessionTheTimerLeadsToLogin() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Nothing has started at 1400 ms, but login has started by 1600 ms (1400 + 200), so the
        // splash delay is above 1400 and at most 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aSignedInUserOpeningAPushGoesHomeAfterTheSplashAd() {
        koin.get<UserRepository>().add(User(name = "Ana", webId = 7, email = "ana@example.com"))
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java)
            .setAction("NAVEGAR_SISMO").putExtra("data_extra", "{}")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        // The ad stand-in loads, shows and is dismissed at once: no timer is waited for.
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals("NAVEGAR_SISMO", next.action)
        assertEquals("{}", next.getStringExtra("data_extra"))
    }

    @Test
    fun aForcedUpdateShowsOnlyWhenTheStoreVersionIsNewerAndStays() {
        // A store build with forced updates on.
        koin.instanceRegistry.declare(BeanDefinition("", StoreFeatureConfig::class, Kind.Factory, allowOverride = true) {
            // Delegation keeps every other member of StoreFeatureConfigImpl and changes only
            // forceUpdates. As a factory with allowOverride, it replaces the app's definition.
            object : StoreFeatureConfig by StoreFeatureConfigImpl() {
                override val forceUpdates = true
            }
        })
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val splash = controller.get()

        // By the test's name, 316 is not newer than the installed build and 317 is, so together
        // they bracket the app's version code.
        FirebaseRemoteConfig.override("last_version_code_remote", 316)
        // The same activity goes through pause, stop, restart and resume, so the check runs again
        // after each new value without building the activity again.
        controller.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(splash.supportFragmentManager.findFragmentByTag(UpdateStoreDialog.TAG))

        FirebaseRemoteConfig.override("last_version_code_remote", 317)
        FirebaseRemoteConfig.override("dialog_title_remote", "Nueva versión")
        controller.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = splash.supportFragmentManager.findFragmentByTag(UpdateStoreDialog.TAG) as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        // Not cancelable, so back presses and taps outside cannot dismiss the forced update.
        assertFalse(dialog.isCancelable)
        // tearDown clears only the version key, so this test removes the title override itself.
        FirebaseRemoteConfig.override("dialog_title_remote", null)
    }
}
