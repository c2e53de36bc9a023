/*
 * Checks the FAQ screen. Several answers can stay expanded at once. The three sound buttons share
 * one player, so at most one plays, and its button shows the stop text. Tapping the email line
 * starts a chooser whose wrapped intent addresses the app's email string. sounds() from
 * HomeTestKit runs before the activity is built.
 */
package com.fenvevo.sismos_v2.ui.home.faq

import android.content.Intent
import android.widget.Button
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.sounds
import com.github.aakira.expandablelayout.ExpandableLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FAQActivityTest {

    @Test
    fun answersOpenTheSoundsPlayOneAtATimeAndTheEmailIsWritten() {
        sounds()
        val activity = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        // Every click is followed by idle() so posted label and player changes land before the
        // next assertion.
        val click = { id: Int -> activity.findViewById<android.view.View>(id).performClick(); idle() }
        val label = { id: Int -> activity.findViewById<Button>(id).text.toString() }
        val stop = activity.getString(R.string.parar_audio)
        val play = activity.getString(R.string.reproducir_audio)

        click(R.id.faqCuentaAlerta)
        click(R.id.faqDonado)
        // Opening the second answer leaves the first open; the third was never tapped and stays
        // closed.
        assertEquals(listOf(true, true, false), listOf(R.id.expandableAlerta, R.id.expandableDonado, R.id.expandableEstoyBien)
            .map { (activity.findViewById<android.view.View>(it) as ExpandableLayout).isExpanded })

        click(R.id.btnSimulacro)
        // The playing button shows the stop text while the other keeps the play text.
        assertEquals(listOf(stop, play), listOf(label(R.id.btnSimulacro), label(R.id.btnSismoDetectado)))
        // A second sound while one plays only stops the first.
        click(R.id.btnSismoDetectado)
        assertEquals(listOf(play, play), listOf(label(R.id.btnSimulacro), label(R.id.btnSismoDetectado)))
        // Once nothing plays, a tap on this button starts its own sound.
        click(R.id.btnSismoDetectado)
        assertEquals(listOf(play, stop), listOf(label(R.id.btnSimulacro), label(R.id.btnSismoDetectado)))
        // Stops the detection sound first, so the alert button starts playing on its first tap
        // instead of only stopping another sound.
        click(R.id.btnSismoDetectado)
        click(R.id.btnAlertaSismica)
        assertEquals(listOf(play, stop), listOf(label(R.id.btnSismoDetectado), label(R.id.btnAlertaSismica)))
        // The shadow player's source is now the raw alert resource, showing the shared player was
        // reloaded for that button.
        assertEquals(R.raw.alerta, shadowOf(activity.player).sourceResId)

        click(R.id.tvEmail)
        // The started activity carries the email intent in EXTRA_INTENT, and that intent's
        // scheme-specific part is the address.
        val email = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.getString(R.string.email), email.data!!.schemeSpecificPart)
    }
}
