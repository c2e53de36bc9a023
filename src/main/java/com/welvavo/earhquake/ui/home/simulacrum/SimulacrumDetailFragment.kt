/*
 * Runs an earthquake drill screen. When its view is created, it stops any earlier player, starts
 * the simulacro sound, and sets the magnitude indicator to a fixed 7.4. The cancel button finishes
 * the host activity. The MediaPlayer in currentPlayer is shared between initView and onDestroy,
 * and both release it through stopPlayer.
 */
package com.welvavo.earhquake.ui.home.simulacrum

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentSimulacrumDetailBinding
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.utils.extensions.playSound

import java.util.Date

class SimulacrumDetailFragment :
    BaseFragmentV2(R.layout.fragment_simulacrum_detail) {

    private val binding by viewBinding(FragmentSimulacrumDetailBinding::bind)
    private var currentPlayer: MediaPlayer? = null

    companion object {
        private const val SELECTED_DATE = "selected_date"
        const val DEFAULT_MAGNITUDE: Double = 7.4

        /**
         * Builds the fragment with the given date stored as a Serializable argument under
         * SELECTED_DATE.
         */
        fun newInstance(date: Date): SimulacrumDetailFragment {
            val fragment = SimulacrumDetailFragment()

            val bundle = Bundle().apply {
                putSerializable(SELECTED_DATE, date)
            }

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    override fun initView() {
        // Stops any player from an earlier initView before a new one replaces the field.
        stopPlayer()
        currentPlayer = requireContext().playSound(R.raw.simulacro)
        binding.magnitudeDetailIndicator.withMagnitude(DEFAULT_MAGNITUDE)

        binding.btnCancelSimulacrum.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Stopping happens here rather than in onDestroyView, so the sound keeps playing until the
     * fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPlayer()
    }

    /**
     * Pauses, stops and releases the player; the field keeps its reference afterwards.
     */
    private fun stopPlayer() {
        currentPlayer?.let {
            it.pause()
            it.stop()
            it.release()
        }
    }
}
