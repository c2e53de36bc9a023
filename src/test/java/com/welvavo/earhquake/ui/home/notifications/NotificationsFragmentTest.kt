/*
 * Drives the notifications screen from the home screen of a signed-in user. Three rows appear, two
 * quick taps on the first row start exactly one share chooser, and three long-press "mark read"
 * choices empty the list. It then checks which notifications the database holds as read, and that
 * the list is hidden and the empty state is shown instead.
 */
package com.welvavo.earhquake.ui.home.notifications

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.fenvevo.sismos_v2.testing.runUntil
import com.skydoves.androidveil.VeilRecyclerFrameView
import com.welvavo.data.db.ManagerDataBase
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {

    @Test
    fun tapSharesLongPressMarksReadAndNoneLeftShowsTheEmptyState() {
        signedInUser()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ivNotifications).performClick()
        // The home feed's list has the same id: let the notifications screen replace it first
        home.supportFragmentManager.executePendingTransactions()
        // Reads the rows afresh on each call, because taps and removals rebind and relay out the
        // list. It yields an empty list while the veil view or its RecyclerView is absent.
        val rows = {
            home.findViewById<VeilRecyclerFrameView>(R.id.recycleLatest)?.getRecyclerView()
                ?.let { list -> List(list.childCount) { list.getChildAt(it) } }.orEmpty()
        }
        runUntil { rows().size == 3 }

        // A double tap shares the text once.
        rows()[0].performClick()
        rows()[0].performClick()
        // Drains every activity started so far and keeps only chooser intents, so a second share
        // from the double tap would appear as a second entry.
        val shares = generateSequence { shadowOf(home).nextStartedActivity }.filter { it.action == Intent.ACTION_CHOOSER }.toList()
        assertEquals(listOf("Sismo de magnitud 6.0 al noreste de Juchitán, Oax."),
            shares.map { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT) })

        repeat(3) { read ->
            rows()[0].performLongClick()
            shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
            // After the read-th removal, 2 - read rows should remain: 2, then 1, then 0 on the
            // last pass. On that pass the empty state becoming visible also ends the wait.
            runUntil { rows().size == 2 - read || home.findViewById<View>(R.id.emptyStateLayout).visibility == View.VISIBLE }
        }
        assertEquals(setOf(201, 202, 203), ManagerDataBase.getInstance(home).notificationDao().readNotifications().map { it.id }.toSet())
        assertEquals(View.GONE, home.findViewById<View>(R.id.recycleLatest).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.emptyStateLayout).visibility)
    }
}
