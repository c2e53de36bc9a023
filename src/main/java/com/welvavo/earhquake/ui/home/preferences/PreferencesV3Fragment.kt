/*
 * Settings screen for two kinds of earthquake notification, realtime alerts and Ssn reports, each
 * with an on/off switch and a scale picker. initView first loads the stored scales and switch
 * states from PreferencesV3ViewModel. It then wires listeners so that any switch or scale change
 * calls the matching toggle method with both the current scale and the current switch state.
 * Switch changes are also saved. The view model is added as a lifecycle observer after initView.
 */
package com.welvavo.earhquake.ui.home.preferences

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentPreferencesV3Binding
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import org.koin.android.viewmodel.ext.android.viewModel

class PreferencesV3Fragment : BaseFragmentV2(R.layout.fragment_preferences_v3) {

    private val viewModel by viewModel<PreferencesV3ViewModel>()
    private val binding by viewBinding(FragmentPreferencesV3Binding::bind)

    companion object {
        fun newInstance() = PreferencesV3Fragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initViewModel() {
        // Lets the view model react to this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun initView() {
        binding.scaleChooseIndicatorAlert.setSelectedScaleInput(
            viewModel.currentScaleForRealtimeNotifications())
        binding.scaleChooseIndicatorSsn.setSelectedScaleInput(
            viewModel.currentScaleForSnnNotifications())

        binding.notificationsSwitch.onCheckedChanged = {
            viewModel.toggleToEarthquakesSsn(
                binding.scaleChooseIndicatorSsn.selectedScale,
                it
            )
        }
        binding.earthquakeAlertSwitch.isChecked = viewModel.isReceiveRealtimeNotifications()
        // Toggles with the scale selected at that moment, then stores the switch state. The scale
        // itself is not saved in this handler.
        binding.earthquakeAlertSwitch.onCheckedChanged = {
            viewModel.toggleToAlert(binding.scaleChooseIndicatorAlert.selectedScale, it)
            viewModel.saveReceiveRealtimeNotifications(it)
        }
        // Picking a scale resends the toggle with the switch's current state. For example, with
        // the switch off, this gives toggleToAlert(scale, false).
        binding.scaleChooseIndicatorAlert.onScaleChosen = {
            viewModel.toggleToAlert(it, binding.earthquakeAlertSwitch.isChecked)
        }
        binding.notificationsSwitch.isChecked = viewModel.isReceiveSsnNotifications()
        binding.notificationsSwitch.onCheckedChanged = {
            viewModel.toggleToEarthquakesSsn(
                binding.scaleChooseIndicatorSsn.selectedScale,
                it
            )
            viewModel.saveReceiveSsnNotifications(it)
        }
        // Same pattern for Ssn: a new scale is sent together with whether the notifications switch
        // is checked.
        binding.scaleChooseIndicatorSsn.onScaleChosen = {
            viewModel.toggleToEarthquakesSsn(
                it,
                binding.notificationsSwitch.isChecked
            )
        }
        // The permission view is given the activity before verifyPermissionsAccess runs.
        binding.permissionManagerView.provideActivityComponent(requireActivity())
        binding.permissionManagerView.verifyPermissionsAccess()
    }
}
