/*
 * Runs the flexible in-app update flow against Play Core's FakeAppUpdateManager. An available
 * update is offered, accepted and downloaded, and the manager must then call the callback it was
 * given, whose completeUpdate() brings up the install screen.
 */
package com.welvavo.sosmex.clientstore.updateapp

import android.app.Activity
import com.fenvevo.sismos_v2.testing.idle
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppUpdateDataManagerTest {

    @Test
    fun anUpdateIsDownloadedInTheFlexibleFlowThenInstalledWhenTheCallbackCompletesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The fake reports version code 2 as available.
        val store = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2) }
        var asked = false
        val manager = InAppUpdateDataManager(activity, store).apply {
            showAlertForCompleteUpdateCallback { asked = true; completeUpdate() }
        }

        manager.checkNewVersionApp()
        idle()
        assertTrue(store.isConfirmationDialogVisible)
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        assertTrue(asked)
        assertTrue(store.isInstallSplashScreenVisible)
    }
}
