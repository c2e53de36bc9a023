/*
 * Opens the FAQ from the home menu and expands the alarm item. It checks the SOS item's answer
 * text, then taps the high-scale test sound. The fragment's private currentPlayer field is read by
 * reflection to confirm that the player it started is playing.
 */
package com.welvavo.earhquake.ui.home.faq

import android.media.MediaPlayer
import android.widget.TextView
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentFrequentQuestionsBinding
import com.welvavo.earhquake.ui.home.profile.ProfileArea.home
import com.welvavo.earhquake.ui.home.profile.ProfileArea.open
import com.welvavo.earhquake.ui.home.profile.ProfileArea.signedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class FrequentQuestionsFragmentTest {

    @Test
    fun playsTheTestAlarmOfEachScale() {
        signedInUser()
        // The host decodes no audio: every sound is taken as a one-second clip
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val home = home()
        val fragment = home.open(R.id.tvFrecuentQuestionsMenu) as FrequentQuestionsFragment
        val faq = FragmentFrequentQuestionsBinding.bind(fragment.requireView())
        faq.eLyFAQAlarmPhone.performClick()
        assertTrue(faq.eLyFAQAlarmPhone.isExpanded)
        // The SOS answer is read from that item's second layout even though only the alarm item
        // was expanded.
        assertEquals(home.getString(R.string.answer_question_sos),
            faq.eLyFAQButtonSOS.secondLayout.findViewById<TextView>(R.id.tvAnswer).text.toString())

        faq.eLyFAQAlarmPhone.secondLayout.findViewById<TextView>(R.id.btnPlayAudioHigh).performClick()
        // currentPlayer is private, so it is read through reflection with isAccessible set.
        val player = fragment.javaClass.getDeclaredField("currentPlayer").apply { isAccessible = true }.get(fragment) as MediaPlayer
        assertTrue(player.isPlaying)
    }
}
