/*
 * Checks premium purchases. With no billing host, the purchase screen shows no price page and
 * nothing becomes premium, locally or on the backend. Given a purchase token, PurchaseDataManager
 * reports the upgrade, so the backend's isPro turns true.
 */
package com.welvavo.earhquake.ui.home.purchase

import android.view.View
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.dependencies.purchase.PurchaseDataManager
import com.welvavo.earhquake.dependencies.purchase.PurchaseManager
import com.welvavo.earhquake.ui.home.profile.ProfileArea.backendIsPro
import com.welvavo.earhquake.ui.home.profile.ProfileArea.get
import com.welvavo.earhquake.ui.home.profile.ProfileArea.home
import com.fenvevo.sismos_v2.testing.idle
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import com.fenvevo.sismos_v2.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {

    @Test
    fun withoutTheBillingHostThePurchaseStaysUnpaid() {
        val user = signedInUser()
        val home = home()
        // The account type on the home screen opens PurchaseActivity.
        home.findViewById<View>(R.id.tvTypeAccount).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, opened.component!!.className)

        // Built from the very intent that home started, so it gets the same extras.
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, opened).setup().get()
        idle()
        // No price comes from the billing client, so neither the price page nor a purchase
        assertNull(purchase.supportFragmentManager.findFragmentById(R.id.frameLayout))
        // verifyPurchaseAvailable suspends, so runBlocking waits for its answer.
        assertFalse(runBlocking { get<PurchaseManager>().verifyPurchaseAvailable() })
        assertFalse(get<UserRepository>().isPro())
        assertEquals("false", backendIsPro(user.webId!!))
    }

    @Test
    fun anAcknowledgedPurchaseIsSentToTheBackend() {
        val user = signedInUser()
        // Cast to the implementation so the test can call provideActivity and upgradePurchase
        // directly; the activity is provided before the upgrade.
        val manager = get<PurchaseManager>() as PurchaseDataManager
        manager.provideActivity(home())

        manager.upgradePurchase("token-de-compra")
        // The upgrade reaches the backend asynchronously, so this polls until isPro answers
        // "true".
        waitUntil { backendIsPro(user.webId!!) == "true" }
    }
}
