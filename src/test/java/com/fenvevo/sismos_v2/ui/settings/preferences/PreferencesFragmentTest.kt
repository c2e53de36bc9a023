/*
 * Opens the preferences screen of a signed-in home activity and checks that magnitude and news
 * choices reach the server. It checks by reading back the configuration the server holds for the
 * user's web id. Each change is followed by polling until the server's JSON shows the expected
 * flags, so the upload is not assumed to happen at once.
 */
package com.fenvevo.sismos_v2.ui.settings.preferences

import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.get
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.openHome
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.signIn
import com.fenvevo.sismos_v2.testing.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesFragmentTest {

    @Test
    fun magnitudeAndNewsChoicesAreSavedOnTheServer() {
        val user = signIn()
        val home = openHome()
        // Selecting the bottom-bar item only queues the fragment change, and idle() runs it before
        // the fragment is looked up by its tag.
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_preferences
        idle()
        val fragment = home.supportFragmentManager.findFragmentByTag(PreferencesFragment.TAG) as PreferencesFragment
        // This is a lambda so that each poll fetches and parses a fresh copy of the server's
        // configuration.
        val saved = { JSONObject(get("obtenerConfiguracion/${user.webId}")) }

        fragment.findPreference<ListPreference>("ac_magnitud")!!.value = "3"
        // The value "3" is expected to set mayor_tres to 1 and clear mayor_cinco. takeIf yields
        // null until both flags match, and waitFor is given that as its condition.
        waitFor { saved().takeIf { it.getInt("mayor_tres") == 1 && it.getInt("mayor_cinco") == 0 } }
        fragment.findPreference<SwitchPreference>("pref_noticias")!!.isChecked = false
        // Turning news off is expected to clear avisos, while the magnitude flag already saved
        // stays at 1.
        waitFor { saved().takeIf { it.getInt("avisos") == 0 && it.getInt("mayor_tres") == 1 } }

        // A magnitude that is not a number (an older version's value) is sent as 5.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("ac_magnitud", "cinco").apply()
        // The value is written straight to the shared preferences without going through the
        // fragment, and it still reaches the server. The flags swap to mayor_cinco 1 and
        // mayor_tres 0.
        waitFor { saved().takeIf { it.getInt("mayor_cinco") == 1 && it.getInt("mayor_tres") == 0 } }
    }
}
