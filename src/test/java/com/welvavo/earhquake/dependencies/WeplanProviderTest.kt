/*
 * Opens the home screen with coarse location already granted, then waits until the Weplan
 * data-collection SDK reports itself enabled for the application. The backend is started and the
 * permission granted before openHome runs, so home starts up with both already in place.
 */
package com.welvavo.earhquake.dependencies

import android.Manifest
import com.fenvevo.sismos_v2.testing.Backend
import com.welvavo.earhquake.ui.home.earthquake.openHome
import com.fenvevo.sismos_v2.testing.waitUntil
import com.zalrobex.weplansdk.WeplanSdk
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeplanProviderTest {

    @Test
    fun homeEnablesTheDataCollectionSdkOnceLocationIsGranted() {
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        openHome()
        waitUntil { WeplanSdk.isEnabled(app) }
    }
}
