/*
 * Shows one earthquake alert passed in its arguments, plays the alert sound of its notification
 * channel, records a read event and shows an interstitial ad whenever the user leaves. The alert
 * is read lazily from the argument bundle set by newInstance. The interstitial is loaded in
 * initView so the cancel button and the back handler can show it. The MediaPlayer started for the
 * sound is kept so it can be released when a new sound starts or the fragment is destroyed.
 */
package com.welvavo.earhquake.ui.alert

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ads.AdInterstitialLoader
import com.welvavo.earhquake.databinding.FragmentAlertDetailBinding
import com.welvavo.earhquake.dependencies.notification.ChannelSound
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.utils.extensions.playSound
import com.welvavo.main.EarthquakeAlert
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.microsoft.appcenter.crashes.Crashes
import org.koin.android.ext.android.inject

class AlertDetailFragment : BaseFragmentV2(R.layout.fragment_alert_detail) {
    private var currentPlayer: MediaPlayer? = null
    private val adsInterstitialLoader: AdInterstitialLoader by inject()

    /**
     * The safe cast yields null when the argument is missing or of another type, which leaves the
     * text views empty.
     */
    private val earthquakeAlert: EarthquakeAlert? by lazy {
        arguments?.getSerializable(SELECTED_ALERT) as? EarthquakeAlert
    }

    private val analyticsRepository: AnalyticsRepository by inject()

    companion object {
        const val SELECTED_ALERT = "selected_alert"
        const val ALERT_READ = "alert_read"

        fun newInstance(earthquakeAlert: EarthquakeAlert): AlertDetailFragment {
            return AlertDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SELECTED_ALERT, earthquakeAlert)
                }
            }
        }
    }

    private val binding by viewBinding(FragmentAlertDetailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        interceptBackPressed()

    }

    override fun initView() {
        binding.apply {
            adsInterstitialLoader.load(requireContext())
            tvLocation.text = earthquakeAlert?.location
            tvMagnitude.text = earthquakeAlert?.magnitude
            tvDate.text = earthquakeAlert?.date

            // Play the alert sound of the channel, reporting channels without one
            earthquakeAlert?.channelId?.let {
                // The elvis branch runs only when the channel or its sound is missing, since the
                // let block ends in an assignment and returns Unit; a null channelId skips both
                // playing and reporting.
                ChannelSound.findByChannelId(it)?.sound?.let { sound ->
                    stopPlayer()
                    currentPlayer = requireContext().playSound(sound)
                } ?: Crashes.trackError(Exception("Sound is null for channel id $it"))

            }
            // Tracked every time the view is created, not once per alert.
            analyticsRepository.trackEvent(ALERT_READ)
            btnCancelSimulacrum.setOnClickListener {
                adsInterstitialLoader.show(requireActivity())
                parentFragmentManager.popBackStack()
            }
        }
    }
    private fun interceptBackPressed() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view and not added
        // twice.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                adsInterstitialLoader.show(requireActivity())
                // The alert is DetailActivity's first screen, so with no entry under its own
                // the activity is finished.
                if (parentFragmentManager.backStackEntryCount > 1) {
                    parentFragmentManager.popBackStack()
                } else {
                    requireActivity().finish()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPlayer()
    }

    private fun stopPlayer() {
        currentPlayer?.let { player ->
            player.pause()
            player.stop()
            player.release()
        }
    }

}
