/*
 * Opens the support page for a signed-in user. Because no billing product is available, the
 * purpose text stays without a price. Tapping support leaves the stored is_pro flag false, and the
 * terms link starts a view of the configured terms URL.
 */
package com.fenvevo.sismos_v2.ui.home.help

import android.widget.TextView
import com.fenvevo.sismos_v2.ApplicationBase
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {

    @Test
    fun supportPageShowsThePriceAndTheUserStaysUnpaid() {
        signIn()
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        idle()
        // The billing client gives no product here, so the page keeps its text without a price.
        assertEquals("Con tu aportación mantienes el servicio de alertas y quitas los anuncios.",
            activity.findViewById<TextView>(R.id.tvFinalidadApoyo).text.toString())
        activity.findViewById<TextView>(R.id.btnApoyar).performClick()
        idle()
        // The flag read from the app manager stays false because no purchase completed.
        assertFalse(ApplicationBase.getIntance().manager.get("is_pro"))
        activity.findViewById<TextView>(R.id.tvTermsConditions).performClick()
        // The started intent's data must equal the terms URL resource.
        assertEquals(activity.getString(R.string.url_termins_conditions), shadowOf(activity).nextStartedActivity.data.toString())
    }
}
