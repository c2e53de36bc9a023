/*
 * Shows expandable FAQ entries and lets the user preview the alert sound for three intensity
 * levels. initView makes each ExpandableLayout toggle on tap, fills two answer texts and hooks the
 * play buttons to testNotification. A single MediaPlayer is kept in currentPlayer, and each new
 * preview disposes of the previous one first. Pause, stop and destroy all call stopPlayer.
 */
package com.welvavo.earhquake.ui.home.faq

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentFrequentQuestionsBinding
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.utils.ScaleIndicator
import com.welvavo.earhquake.utils.extensions.playSound
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.skydoves.expandablelayout.ExpandableLayout
import org.koin.android.ext.android.inject

class FrequentQuestionsFragment : BaseFragmentV2(R.layout.fragment_frequent_questions) {

    private val binding by viewBinding(FragmentFrequentQuestionsBinding::bind)
    private val analyticsRepository: AnalyticsRepository by inject()

    /**
     * Null when nothing is loaded, and set back to null whenever its player is released.
     */
    private var currentPlayer: MediaPlayer? = null

    companion object {
        private const val PRESS_BUTTON_SOUND_NOTIFICATION_FAQS = "press_button_sound_notification_faqs"
        private const val INTENSITY = "intensidad:"

        fun newInstance(): FrequentQuestionsFragment {
            return FrequentQuestionsFragment()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    override fun initView() {
        setCommonBehaviour(binding.eLyFAQRitcherScale)
        setCommonBehaviour(binding.eLyFAQAlarmPhone)
        // These buttons sit in the expanded part of the alarm entry and map to the LIGHT, MODERATE
        // and EXTREME indicators.
        binding.eLyFAQAlarmPhone.secondLayout.findViewById<Button>(R.id.btnPlayAudioLight)
            .setOnClickListener { testNotification(ScaleIndicator.LIGHT) }
        binding.eLyFAQAlarmPhone.secondLayout.findViewById<Button>(R.id.btnPlayAudioModerate)
            .setOnClickListener { testNotification(ScaleIndicator.MODERATE) }
        binding.eLyFAQAlarmPhone.secondLayout.findViewById<Button>(R.id.btnPlayAudioHigh)
            .setOnClickListener { testNotification(ScaleIndicator.EXTREME) }
        setCommonBehaviour(binding.eLyFAQButtonSOS)
        binding.eLyFAQButtonSOS.secondLayout.findViewById<TextView>(R.id.tvAnswer)
            .setText(R.string.answer_question_sos)
        setCommonBehaviour(binding.eLyFAQEarhtquakeInfo)
        // The answer string is parsed as HTML in compact mode, so its tags render as styling
        // rather than as raw text.
        binding.eLyFAQEarhtquakeInfo.secondLayout.findViewById<TextView>(R.id.tvAnswer)
            .text = HtmlCompat.fromHtml(
            getString(R.string.answer_question_info_earthquake),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }

    private fun testNotification(indicator: ScaleIndicator) {
        // A tap while a sound is playing does not just toggle it off. The old player is stopped
        // and released, then a fresh one starts for the chosen level. A player that has already
        // finished is only released.
        currentPlayer?.let {
            if (it.isPlaying) {
                stopPlayer()
            } else {
                it.release()
                currentPlayer = null
            }
        }
        currentPlayer = requireContext().playSound(indicator.sound)

        // Each preview is logged with the indicator's channelId under the INTENSITY key.
        analyticsRepository.trackEvent(
            PRESS_BUTTON_SOUND_NOTIFICATION_FAQS, bundleOf(
                INTENSITY to indicator.channelId
            )
        )
    }

    private fun setCommonBehaviour(layout: ExpandableLayout) {
        // The entry flips between expanded and collapsed based on its current state.
        layout.setOnClickListener {
            if (layout.isExpanded) {
                layout.collapse()
            } else {
                layout.expand()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // After the first of these lifecycle calls, currentPlayer is null, so the later calls do
        // nothing.
        stopPlayer()
    }

    override fun onStop() {
        super.onStop()
        stopPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPlayer()
    }

    private fun stopPlayer() {
        // Any exception thrown by the player calls is logged instead of reaching the lifecycle
        // callback, and the reference is cleared either way.
        try {
            currentPlayer?.apply {
                pause()
                stop()
                release()
            }
        } catch (ise: Exception) {
            Log.e("faqs", ise.message.orEmpty())
        }
        // A released player must not be touched again
        currentPlayer = null
    }
}
