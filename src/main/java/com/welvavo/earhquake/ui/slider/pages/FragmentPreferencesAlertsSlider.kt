/*
 * Onboarding page where the user sets two notification kinds, each controlled by a switch paired
 * with a scale indicator. Every change to a switch or an indicator sends both the current scale
 * and the current switch state to the view model. On the first view creation the page also turns
 * on both kinds for every scale. A boolean argument decides whether its button ends the slider or
 * moves to the next page.
 */
package com.welvavo.earhquake.ui.slider.pages

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentPreferencesAlertsSliderBinding
import com.welvavo.earhquake.ui.home.preferences.PreferencesV3ViewModel
import com.welvavo.earhquake.utils.ScaleIndicator
import org.koin.android.viewmodel.ext.android.viewModel

class FragmentPreferencesAlertsSlider : BasePageFragment(R.layout.fragment_preferences_alerts_slider) {

    companion object {

        /**
         * Argument key read when the button is clicked; newInstance always sets it.
         */
        const val FINISH_SLIDER = "finish_slider"

        /**
         * Saved-state key, so the one-time defaults survive recreation of the fragment.
         */
        private const val DEFAULTS_APPLIED = "defaults_applied"

        fun newInstance(finishSlider: Boolean): FragmentPreferencesAlertsSlider = FragmentPreferencesAlertsSlider().apply {
            arguments = bundleOf(FINISH_SLIDER to finishSlider)
        }
    }

    private val viewModel : PreferencesV3ViewModel by viewModel()

    /**
     * Set when the defaults are sent. Because it is a field, it also stays true when the same
     * fragment instance only rebuilds its view, for example on return from the back stack.
     */
    private var defaultsApplied = false

    private val binding : FragmentPreferencesAlertsSliderBinding by viewBinding(FragmentPreferencesAlertsSliderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or false saved value leaves the flag as it is, so a true field is never reset.
        if (savedInstanceState?.getBoolean(DEFAULTS_APPLIED) == true) defaultsApplied = true
        initViewModel()
        initView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(DEFAULTS_APPLIED, defaultsApplied)
    }

    /**
     * The view model observes the fragment lifecycle and reacts to its events itself.
     */
    private fun initViewModel() = lifecycle.addObserver(viewModel)

    override fun initView() {
        with(binding) {
            super.initView()
            btnNextAlerts.setOnClickListener {
                // requireArguments throws if the fragment was created without newInstance. True
                // ends the slider, and false moves to the next page.
                if (requireArguments().getBoolean(FINISH_SLIDER)) {
                    communication.onFinishSlider()
                } else {
                    communication.navigateNext()
                }
            }
            // Each switch reads its partner indicator's scale at toggle time, so the two controls
            // always send a consistent pair.
            notificationsSwitch.onCheckedChanged = { isChecked ->
                viewModel.toggleToEarthquakesSsn(
                    scaleChooseIndicatorSsn.selectedScale,
                    isChecked
                )
            }
            alertSettingsSwitch.onCheckedChanged = { isChecked ->
                viewModel.toggleToAlert(
                    schooseIndicatorSettings.selectedScale,
                    isChecked
                )
            }
            // Choosing a scale re-sends the current on/off state, so a new scale keeps the
            // switch's setting.
            schooseIndicatorSettings.onScaleChosen = {
                viewModel.toggleToAlert(
                    it,
                    alertSettingsSwitch.isChecked
                )
            }
            scaleChooseIndicatorSsn.onScaleChosen = {
                viewModel.toggleToEarthquakesSsn(
                    it,
                    notificationsSwitch.isChecked
                )
            }

            // These calls mark both kinds as on for every scale the first time the view is created.
            // They do not change the switches themselves.
            if (!defaultsApplied) {
                // The flag is set before the calls, so a re-entry during them cannot apply the
                // defaults twice.
                defaultsApplied = true
                viewModel.toggleToAlert(ScaleIndicator.ALL, true)
                viewModel.toggleToEarthquakesSsn(ScaleIndicator.ALL, true)
            }
        }
    }
}
