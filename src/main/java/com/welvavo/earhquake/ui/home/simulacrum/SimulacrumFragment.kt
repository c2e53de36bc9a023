/*
 * Lets the user schedule a drill alarm, either two seconds from now, at a time chosen on a time
 * picker, or at the picker's starting time plus a preset number of minutes. Each control calls
 * SimulacrumViewModel, and the fragment reacts only to the view states it posts back. Those states
 * set the alarm, show a message, return to home, or move the picker. Each time the fragment
 * resumes it checks notification policy access and, when it is missing, shows a persistent banner
 * that links to the system settings.
 */
package com.welvavo.earhquake.ui.home.simulacrum

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentSimulacrumBinding
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.ui.home.HomeCommunication
import com.welvavo.earhquake.ui.model.SimulacrumViewState
import com.welvavo.earhquake.utils.scheduleAlarm
import com.irozon.sneaker.Sneaker
import org.koin.android.viewmodel.ext.android.getViewModel
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.getInstance

class SimulacrumFragment : BaseFragmentV2(R.layout.fragment_simulacrum) {

    private val binding by viewBinding(FragmentSimulacrumBinding::bind)

    /**
     * Lazy because the radio button ids come from the binding, which exists only once the view is
     * created; the first read happens in the radio group listener.
     */
    private val minutesMap: Map<Int, Int> by lazy {
        mapOf(
            binding.rb1Min.id to ONE_MINUTE,
            binding.rb5Min.id to FIVE_MINUTE,
            binding.rb10Min.id to TEN_MINUTE,
            binding.rb30Min.id to THIRTY_MINUTE
        )
    }

    private lateinit var viewModel: SimulacrumViewModel
    private var communication: HomeCommunication? = null

    private var sneaker: Sneaker? = null

    companion object {
        fun newInstance() = SimulacrumFragment()
        private const val ONE_MINUTE = 1
        private const val FIVE_MINUTE = 5
        private const val TEN_MINUTE = 10
        private const val THIRTY_MINUTE = 30
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host context must implement HomeCommunication, or this cast throws when the fragment
        // is created.
        communication = context as HomeCommunication
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order is required: initView calls the lateinit viewModel, which initViewModel
        // assigns first.
        initViewModel()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the settings screen opened by the banner checks
        // access again.
        verifyPolicyNotifications()
    }

    private fun initViewModel() {
        viewModel = getViewModel()
        viewModel.vewState.observe(viewLifecycleOwner) {
            handleStateView(it)
        }
    }

    internal fun handleStateView(viewState: SimulacrumViewState) {
        when (viewState) {
            is SimulacrumViewState.ScheduleSimulacrum -> {
                // Sets the alarm, confirms with a message and leaves this screen through the host.
                requireContext().scheduleAlarm(viewState.timeMillis)
                snackBarBuilder.showSuccess(getString(R.string.success_simulacrum_schedule))
                communication?.performGotoHome()
            }
            is SimulacrumViewState.InvalidSimulacrumData -> {
                snackBarBuilder.showError(getString(R.string.error_simulacrum_hour_set))
            }
            is SimulacrumViewState.ShowTimePickerSelected -> {
                val calendar = getInstance().apply {
                    time = viewState.date
                }
                // If these setters change the shown time, the picker's time-changed listener from
                // initView enables the save button.
                requireView().findViewById<TimePicker>(R.id.timePicker).minute = calendar.get(MINUTE)
                requireView().findViewById<TimePicker>(R.id.timePicker).hour = calendar.get(HOUR_OF_DAY)
            }
        }
    }

    override fun initView() {
        // Records the picker's starting time as the base that every minute preset is added to.
        viewModel.setOriginalTime(
            binding.timePicker.hour,
            binding.timePicker.minute
        )
        // Each preset is added to the recorded starting time, not to the previous preset; an
        // unmapped id falls back to one minute.
        binding.rgContainerMinutes.setOnCheckedChangeListener { _, checkedId ->
            viewModel.addMinutes(
                minutesMap[checkedId] ?: ONE_MINUTE
            )
        }
        // Schedules the drill two seconds ahead, ignoring the picker.
        binding.btnInitSimulacrumNow.setOnClickListener {
            viewModel.scheduleAlarm()
        }
        // Passes the picker's time; the view model replaces a time already past with one minute
        // from now.
        binding.btnSaveSimulacrum.setOnClickListener {
            viewModel.scheduleAlarm(
                binding.timePicker.hour,
                binding.timePicker.minute,
            )
        }

        // The save button becomes usable only after the shown time changes.
        binding.timePicker.setOnTimeChangedListener { _, _, _ ->
            binding.btnSaveSimulacrum.isEnabled = true
        }
    }

    /**
     * Builds a custom banner with enable and cancel actions; autoHide(false) keeps it on screen
     * until one is tapped or onStop hides it.
     */
    private fun showSnackBarForSilenceNotifications() {
        sneaker = Sneaker.with(requireActivity())

        // The banner view is the parent for layout params only; sneakCustom attaches the inflated
        // view.
        val view = LayoutInflater.from(requireContext()).inflate(
            R.layout.warning_silence_notifications,
            sneaker?.view, false
        )
        val tvEnablePermission: TextView = view.findViewById(R.id.tvEnablePermission)
        val tvCancelPermission: TextView = view.findViewById(R.id.tvCancelPermission)
        tvEnablePermission.setOnClickListener {
            startPolicyNotifications()
            sneaker?.hide()
        }
        tvCancelPermission.setOnClickListener { sneaker?.hide() }
        sneaker
            ?.autoHide(false)
            ?.sneakCustom(view)
    }

    private fun verifyPolicyNotifications() {
        val notificationManager = requireActivity()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The banner is shown only when notification policy access has not been granted.
        if (notificationManager.isNotificationPolicyAccessGranted.not())
            showSnackBarForSilenceNotifications()
    }

    private fun startPolicyNotifications() {
        startActivity(Intent(ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
    }

    override fun onStop() {
        super.onStop()
        // Hides the banner so it does not stay on screen after the fragment stops.
        sneaker?.hide()
    }
}
