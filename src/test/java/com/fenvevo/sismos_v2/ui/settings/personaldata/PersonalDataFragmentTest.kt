/*
 * Tests the personal data screen reached from the navigation header. Two devices are first
 * registered through post("agregarDispositivo"). The screen then shows the user's email and both
 * device rows. Deleting the row whose name ends in " 9" asks for confirmation: the negative answer
 * leaves both devices on the server, and the positive one removes it so only the tablet remains.
 * get("device/detail/...") reads the server's device list directly.
 */
package com.fenvevo.sismos_v2.ui.settings.personaldata

import android.widget.EditText
import android.widget.TextView
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.get
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.openHome
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.post
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.signIn
import com.fenvevo.sismos_v2.testing.waitFor
import com.google.android.material.navigation.NavigationView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class PersonalDataFragmentTest {

    @Test
    fun showsTheUserAndTheirDevicesAndRemovesOneOnlyWhenConfirmed() {
        val user = signIn()
        // Device ids include the webId so they differ between users; the pairs give OS versions 13
        // and 9.
        for ((id, so) in listOf("tablet-${user.webId}" to "13", "viejo-${user.webId}" to "9")) {
            post("agregarDispositivo", """{"id_dispositivo":"$id","token":"tok-$id","version_so":"$so","id_usuario":${user.webId}}""")
        }
        val home = openHome()
        home.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<android.view.View>(R.id.iv_user_settings).performClick()
        idle()
        assertEquals(user.email, home.findViewById<EditText>(R.id.et_user_email_personal_data).text.toString())
        val devices = home.findViewById<RecyclerView>(R.id.rv_devices_details)
        // Reads names from bound rows on every call, so it reflects the list after changes.
        val names = { (0 until devices.childCount).map { devices.getChildAt(it).findViewById<TextView>(R.id.tv_user_device_name).text.toString() } }
        waitFor { names().takeIf { it.size == 2 } }
        // Finds the row whose name ends with " 9" afresh on each call, since rows can move after a
        // removal.
        val removeOld = { devices.getChildAt(names().indexOfFirst { it.endsWith(" 9") }).findViewById<android.view.View>(R.id.iv_user_device_delete).performClick(); idle() }

        val answer = { button: Int -> (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick(); idle() }
        removeOld()
        answer(AlertDialog.BUTTON_NEGATIVE)
        // The negative answer left both devices on the server.
        assertEquals(2, JSONArray(get("device/detail/${user.webId}")).length())

        removeOld()
        answer(AlertDialog.BUTTON_POSITIVE)
        // The positive answer removes the row once the list reloads.
        waitFor { names().takeIf { it.size == 1 } }
        // Only the tablet's id remains in the server's list.
        assertEquals(listOf("tablet-${user.webId}"), JSONArray(get("device/detail/${user.webId}")).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("id_dispositivo") } })
    }
}
