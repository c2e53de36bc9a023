package com.welvavo.earhquake.ui.home.profile

import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.fenvevo.sismos_v2.testing.Backend
import com.fenvevo.sismos_v2.testing.idle
import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.db.ManagerDataBase
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.main.User
import com.welvavo.main.request.SignUpRequest
import org.koin.android.ext.android.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * What the profile area's tests share: an account signed up on the stand-in and kept as the app's
 * sign-in keeps it, the home screen and its menu.
 */
internal object ProfileArea {

    inline fun <reified T : Any> get(): T = RuntimeEnvironment.getApplication().get()

    /** Signs up through the app's endpoint, keeps the user and marks the onboarding done. */
    fun signedInUser(name: String = "Ana Torres"): User {
        Backend.start()
        // The database is one instance per process, so it outlives each test's application
        get<ManagerDataBase>().clearAllTables()
        // A device always has an id; Robolectric's has none until one is set
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val email = "user${System.nanoTime()}@example.com"
        val reply = get<EarthquakeEndpoints>()
            .signUp(SignUpRequest(email = email, password = "secreto1", nombre = name, notificado = 1))
            .blockingGet()
        val user = User(name = name, email = email, webId = reply.userId)
        get<UserRepository>().apply { add(user); appIntroShow(true) }
        return user
    }

    fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    /** Taps a menu entry (or any view of the home screen) and returns the screen it shows. */
    fun HomeActivity.open(id: Int): Fragment {
        findViewById<View>(id).performClick()
        idle()
        return supportFragmentManager.findFragmentById(R.id.frameLayout)!!
    }

    fun acceptDialog() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The stand-in's answer to isPro for an account: "true", "false", or null when unknown. */
    fun backendIsPro(webId: Int): String? {
        val connection = URL(Backend.start() + "api/sismos/isPro/$webId").openConnection() as HttpURLConnection
        return if (connection.responseCode == 200) connection.inputStream.reader().readText() else null
    }
}
