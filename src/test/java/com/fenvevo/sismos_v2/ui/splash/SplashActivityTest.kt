/*
 * Checks where the splash screen goes after its timer. Without a stored user it opens login. With
 * a stored user it opens home and starts UpdateService. When remote config reports a newer version
 * code it shows a store dialog that cannot be cancelled. afterTimer builds the activity and
 * advances the main looper two seconds.
 */
package com.fenvevo.sismos_v2.ui.splash

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.fenvevo.sismos_v2.io.data.SqlHelper
import com.fenvevo.sismos_v2.io.data.model.Usuario
import com.fenvevo.sismos_v2.io.services.UpdateService
import com.fenvevo.sismos_v2.ui.home.HomeActivity
import com.fenvevo.sismos_v2.ui.login.LoginActivity
import com.fenvevo.sismos_v2.utils.widgets.dialog.UpdateStoreDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @After
    fun tearDown() = FirebaseRemoteConfig.override("last_version_code_remote", null)

    private fun afterTimer(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Two seconds of main-looper time lets the splash's delayed step run in each test below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity
    }

    @Test
    fun withoutSessionOpensLogin() {
        val activity = afterTimer()
        // Without a stored user the splash starts login and finishes itself.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assert(activity.isFinishing)
    }

    @Test
    fun withSessionStartsUpdateServiceAndOpensHome() {
        // A stored user row is what makes the splash treat the session as open.
        SqlHelper(RuntimeEnvironment.getApplication()).addUsuario(Usuario().apply {
            nombre = "Ana López"; email = "ana@example.com"; webId = 7
        })
        val activity = afterTimer()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assert(shadowOf(activity).allStartedServices.any { it.component?.className == UpdateService::class.java.name })
    }

    @Test
    fun newerVersionInRemoteConfigAsksForTheUpdateAndStays() {
        // A remote version code above the installed one makes the splash ask for the update
        // instead of moving on.
        FirebaseRemoteConfig.override("last_version_code_remote", 317)
        val activity = afterTimer()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<UpdateStoreDialog>().single()
        assertFalse(dialog.isCancelable)
        // The splash stays put, and no activity is started while the dialog is open.
        assertNull(shadowOf(activity).nextStartedActivity)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button opens the store page for the app's own package.
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }
}
