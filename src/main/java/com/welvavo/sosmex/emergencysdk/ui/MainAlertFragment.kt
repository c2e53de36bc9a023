/*
 * Shows the user's emergency contacts and an SOS button, and runs the alert flow. Tapping SOS with
 * location permission granted asks the view model for a countdown, and when the timer finishes the
 * alert is sent through the view model. The view model reports back through its viewState flow,
 * which handleViewState turns into toasts, dialogs, list updates or timer changes. Contacts picked
 * in the external picker come back in onActivityResult and go to the view model. Settings are read
 * lazily from the arguments bundle that newInstance builds, and some events go to the parent as
 * fragment results under EMERGENCY_EVENTS.
 */
package com.welvavo.sosmex.emergencysdk.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.sosmex.emergencysdk.R
import com.welvavo.sosmex.emergencysdk.data.repositories.mapper.toViewModel
import com.welvavo.sosmex.emergencysdk.databinding.EditContactsFragmentBinding
import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyContact
import com.welvavo.sosmex.emergencysdk.domain.model.UserRequest
import com.welvavo.sosmex.emergencysdk.ui.adapter.EmergencyContactsListAdapter
import com.welvavo.sosmex.emergencysdk.ui.circular.SuccessDialogState
import com.welvavo.sosmex.emergencysdk.ui.countdownaware.LifecycleAwareTimer
import com.welvavo.sosmex.emergencysdk.ui.countdownaware.TimerCallback
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.goneOrShow
import com.welvavo.sosmex.lib.extensions.gotoPermissions
import com.welvavo.sosmex.lib.extensions.performHapticFeedback
import com.welvavo.sosmex.lib.extensions.requestPermissionX
import com.welvavo.sosmex.lib.extensions.showColoredToast
import com.welvavo.sosmex.lib.extensions.showDialogFragmentSafe
import com.welvavo.sosmex.lib.extensions.visible
import com.welvavo.sosmex.lib.ui.ProgressDialog
import com.deepakkumardk.kontactpickerlib.KontactPicker
import com.deepakkumardk.kontactpickerlib.model.ImageMode
import com.deepakkumardk.kontactpickerlib.model.KontactPickerItem
import com.deepakkumardk.kontactpickerlib.model.SelectionMode
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hbb20.countrypicker.dialog.launchCountryPickerDialog
import dagger.hilt.android.AndroidEntryPoint
import koleton.api.hideSkeleton
import koleton.api.loadSkeleton
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_MainAlertFragment as the superclass and injects there; the layout id passed
 * to it means the view is inflated from edit_contacts_fragment, which the binding below then
 * binds.
 */
@AndroidEntryPoint(Fragment::class)
class MainAlertFragment :
    Hilt_MainAlertFragment(R.layout.edit_contacts_fragment),
    TimerCallback {

    /**
     * Replaced by a new instance on each countdown in startTimer; it stays null until the first
     * countdown, so resetTimer has to use a safe call.
     */
    private var timer: LifecycleAwareTimer? = null

    internal val viewModel: MainAlertViewModel by viewModels()

    /**
     * Lazy because requireContext throws before the fragment is attached; onCreate touches it
     * first, when it is attached, and registers it as a lifecycle observer.
     */
    private val progressDialog by lazy { ProgressDialog(requireContext()) }

    /**
     * The binding is only usable between onViewCreated and the destruction of the view, so every
     * binding access must stay inside that window.
     */
    private val binding: EditContactsFragmentBinding by viewBinding(
        EditContactsFragmentBinding::bind
    )

    /**
     * Deleting a row in the list goes straight to the view model; the fragment itself keeps no
     * copy of the contacts.
     */
    private val contactsAdapter: EmergencyContactsListAdapter by lazy {
        EmergencyContactsListAdapter { contact -> viewModel.deleteContact(contact) }
    }

    /**
     * The Theme_AppCompat default applies only when the key is missing; with no arguments bundle
     * at all the value is null, and launchContacts passes that null on as the picker theme.
     */
    private val selectedTheme: Int? by lazy {
        arguments?.getInt(
            ARG_SELECTED_THEME,
            androidx.appcompat.R.style.Theme_AppCompat
        )
    }

    private val apiKey: String by lazy {
        arguments?.getString(ARG_API_KEY) ?: ""
    }

    /**
     * The true default applies only when there is no arguments bundle; a bundle that lacks the key
     * makes getBoolean return false.
     */
    internal val requiresPremiumUser: Boolean by lazy {
        arguments?.getBoolean(ARG_REQUIRES_PREMIUM_USER) ?: true
    }

    /**
     * As with the flag above, DEFAULT_MAX_ACTIVATIONS is used only when arguments is null, since
     * getInt returns 0 for a missing key; newInstance always sets this key.
     */
    internal val maxActivationFreemiumUser: Int by lazy {
        arguments?.getInt(
            ARG_MAX_ACTIVATIONS_FREEMIUM_USER
        ) ?: DEFAULT_MAX_ACTIVATIONS
    }

    private val isDevelopmentMode: Boolean by lazy {
        arguments?.getBoolean(
            ARG_IS_DEV_MODE
        ) ?: false
    }

    /**
     * Null if the key is absent; then onFinish sends no alert and the name-based calls fall back
     * to an empty string.
     */
    internal val user: UserRequest? by lazy {
        arguments?.getParcelable(
            ARG_USER
        )
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here, once per fragment instance, so the dialog already follows the lifecycle
        // before any view state can call show or dismiss.
        lifecycle.addObserver(progressDialog)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be attached before initViewModel starts collecting, because contact
        // states call submitList on it.
        setupRecyclerView()

        initViewModel()
        initView()
    }

    private
    fun initViewModel() {
        // The view model observes the fragment's lifecycle, not the view's lifecycle.
        lifecycle.addObserver(viewModel)
        // Each contact list is passed to handleListContacts. Collection is suspended while the
        // view is below RESUMED and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.fetchAllContacts().collect { contacts ->
                viewModel.handleListContacts(contacts)
            }
        }

        // View states are collected from now until the view is destroyed, so ones emitted by
        // handleOnCreate below can be received.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                handleViewState(state)
            }
        }
        // Called after both collectors are launched, with the argument user, which may be null.
        viewModel.handleOnCreate(user, requireActivity())
    }

    private
    fun submitList(items: List<EmergencyContact>) {
        // The skeleton placeholder from setupRecyclerView stays until the first list, even an
        // empty one, is submitted here.
        lifecycleScope.launch {
            contactsAdapter.submitList(items)
            binding.rvrContacts.hideSkeleton()
        }
    }

    @Suppress("LongMethod")
    @SuppressLint("RestrictedApi")
    internal fun handleViewState(state: MainAlertViewState) {
        // Maps each view state to UI work; states that end an alert attempt also dismiss the
        // progress dialog and reset the countdown.
        when (state) {
            is MainAlertViewState.OnRequirePremiumUser -> {
                // The parent only gets this if it listens for fragment results under the
                // EMERGENCY_EVENTS key; the bundle value is REQUIRES_PREMIUM.
                setFragmentResult(
                    EMERGENCY_EVENTS,
                    bundleOf(EMERGENCY_EVENTS to REQUIRES_PREMIUM)
                )
            }

            is MainAlertViewState.ShowCountryCodePicker -> {
                // Skipped when the fragment is detached. Inside localeCpDataStore, it refers to
                // the picker's data store, not the context.
                context?.let {
                    it.launchCountryPickerDialog(
                        DEFAULT_COUNTRIES,
                        EXCLUDE_COUNTRIES,
                        localeCpDataStore = {
                            it.messageGroup.dialogTitle = getString(R.string.choose_country_to_sos)
                            it.messageGroup.searchHint = getString(R.string.search_cppicker)
                        },
                        useBottomSheetIfPossible = true,
                        showDarkStatusBar = true,
                        onCountrySelected = { country ->
                            viewModel.saveSelectedCountry(country?.alpha2.toString())
                        }
                    )
                }
            }

            is MainAlertViewState.OnContactAlreadyExists -> {
                requireActivity().showColoredToast(
                    getString(
                        R.string.contact_already_exists,
                        state.name,
                        state.phone
                    ),
                    color = R.color.colorDanger
                )
            }

            is MainAlertViewState.ShowAlertNotAvailableForContacts -> {
                requireActivity().showColoredToast(
                    getString(R.string.add_contacts_before_trigger),
                    color = R.color.colorDanger
                )
            }

            is MainAlertViewState.ShowTimerAlert -> {
                // Swaps the SOS icon for the circular countdown; resetTimer swaps them back.
                binding.ivSosAlert.gone()
                startTimer()
                binding.progressCircular.visible()
            }

            is MainAlertViewState.OnContactsLoaded -> {
                // The add button's visibility follows state.disableAddButton, and the empty-state
                // view is hidden whenever contacts exist.
                binding.btnAddContact.goneOrShow(state.disableAddButton)
                binding.emptyContactState.gone()
                submitList(state.items)
            }

            is MainAlertViewState.OnEmptyContacts -> {
                // An empty list is still submitted so that old rows are cleared and the skeleton
                // is hidden.
                submitList(emptyList())
                binding.emptyContactState.visible()
            }

            is MainAlertViewState.OnLoading -> {
                progressDialog.show()
            }

            is MainAlertViewState.OnSuccessAlertSent -> {
                // The progress dialog is closed and the countdown reset before the result dialog,
                // so the SOS icon is back on screen behind it.
                progressDialog.dismiss()
                resetTimer()
                showDialogFragmentSafe(
                    SuccessDialogState.newInstance(
                        header = getString(R.string.text_message_sos_sent),
                        content = getString(R.string.message_sos_sent_detail),
                        animResource = R.raw.right_animation
                    )
                )
            }

            is MainAlertViewState.OnFailedAlertSent,
            is MainAlertViewState.OnMockLocationDetected -> {
                // A detected mock location shows the same failure dialog as a failed send.
                progressDialog.dismiss()
                resetTimer()
                showDialogFragmentSafe(
                    SuccessDialogState.newInstance(
                        header = getString(R.string.text_message_sos_failed),
                        content = getString(R.string.message_sos_sent_failed_detail),
                        animResource = R.raw.wrong_animation
                    )
                )
            }

            is MainAlertViewState.OnMissingLocationPermission -> {
                // Unlike the failure states, this one opens the location-specific permission
                // dialog, whose button leads to settings.
                progressDialog.dismiss()
                resetTimer()
                showLocationPermissionRequired()
            }

            is MainAlertViewState.UserNameRequiresEdition -> {
                handleRequiresEdition()
            }
        }
    }

    private
    fun initView() {
        binding.pulseLl.start()
        // The string resource holds HTML markup, which is rendered here.
        binding.tvDescriptionEmptyState.text = HtmlCompat.fromHtml(
            getString(R.string.empty_state_contacts),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // Both fine and coarse location are requested. Only on grant does the view model get the
        // user name (empty without a user), the premium flag and the activation limit.
        binding.ivSosAlert.setOnClickListener {
            requestPermissionX(
                permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                onGranted = {
                    requireContext().performHapticFeedback()
                    viewModel.showTimerAlert(
                        user?.name.orEmpty(),
                        requiresPremiumUser,
                        maxActivationFreemiumUser
                    )
                },
                onDeny = {
                    handlePermissionRequiredAlert()
                }
            )
        }

        // Contact access is needed before the picker opens; on denial the user gets the same
        // generic permission dialog as for the SOS button.
        binding.btnAddContact.setOnClickListener {
            requestPermissionX(
                permissions = arrayOf(Manifest.permission.READ_CONTACTS),
                onGranted = {
                    requireContext().performHapticFeedback()
                    launchContacts()
                },
                onDeny = {
                    handlePermissionRequiredAlert()
                }
            )
        }
        // Both end and init time are 5. Tapping the circle during a countdown cancels it through
        // resetTimer, before onFinish can send anything.
        binding.progressCircular.apply {
            setEndTime(SECONDS_TO_TIMER)
            setInitTime(INIT_TIME)
            setOnClickListener {
                resetTimer()
            }
        }
    }

    private
    fun showLocationPermissionRequired() {
        // The positive button sends the user to the app's permission settings, and Cancel only
        // closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.message_grant_permission_location)
            .setMessage(R.string.error_location_permission_not_granted_location)
            .setPositiveButton(
                getString(R.string.text_granted)
            ) { _, _ ->
                requireContext().gotoPermissions()
            }
            .setNegativeButton(getString(R.string.text_cancel), null)
            .show()
    }

    private
    fun handleRequiresEdition() {
        // The user's name is inserted into an HTML message. Accepting sends REQUIRES_EDITION to
        // the parent under EMERGENCY_EVENTS, and Cancel does nothing else.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_change_user_name)
            .setMessage(
                HtmlCompat.fromHtml(
                    getString(R.string.message_change_user_name, user?.name.orEmpty()),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            )
            .setPositiveButton(
                getString(R.string.button_text_accept)
            ) { _, _ ->
                setFragmentResult(
                    EMERGENCY_EVENTS,
                    bundleOf(EMERGENCY_EVENTS to REQUIRES_EDITION)
                )
            }
            .setNegativeButton(getString(R.string.text_cancel), null)
            .show()
    }

    internal
    fun handlePermissionRequiredAlert() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.message_grant_permission)
            .setMessage(R.string.error_location_permission_not_granted)
            .setPositiveButton(
                getString(R.string.text_granted)
            ) { _, _ ->
                requireContext().gotoPermissions()
            }
            .setNegativeButton(getString(R.string.text_cancel), null)
            .show()
    }

    @SuppressLint("RestrictedApi")
    private
    /**
     * This is safe to call with no timer running. It stops the current timer, restores the SOS
     * icon, clears the circle and sets the same end and init times again, so the next countdown
     * starts from the full 5.
     */
    fun resetTimer() {
        binding.progressCircular.apply {
            timer?.discardTimer()
            gone()
            binding.ivSosAlert.visible()
            clear()
            setEndTime(SECONDS_TO_TIMER)
            setInitTime(INIT_TIME)
        }
    }

    private
    fun startTimer() {
        // The duration is in milliseconds: with the end time at SECONDS_TO_TIMER = 5, it is 5 *
        // 1000 = 5000 ms, ticking every 1000 ms, which gives about five ticks.
        val time = (binding.progressCircular.endTime * INTERVAL_SECONDS)
        // The fragment is the callback, so the timer drives onTick and onFinish below.
        timer = LifecycleAwareTimer(time, INTERVAL_SECONDS, this)
        timer?.let { lifecycle.addObserver(it) }
        timer?.startTimer()
    }

    @SuppressLint("RestrictedApi")
    override
    /**
     * millisUntilFinished is not used; each tick simply advances the circle by one step.
     */
    fun onTick(millisUntilFinished: Long) {
        binding.progressCircular.onTick(binding.progressCircular)
    }

    @SuppressLint("RestrictedApi")
    override
    fun onFinish() {
        binding.progressCircular.onFinish()
        // The alert is sent only if a user was passed in; development mode, API key, user and
        // activity all go to the view model, and its outcome comes back as a view state.
        user?.let {
            viewModel.handleStartAlert(
                isDevelopmentMode, apiKey, it, requireActivity()
            )
        }
    }

    private
    fun setupRecyclerView() {
        binding.rvrContacts.apply {
            adapter = contactsAdapter
            // Three placeholder rows in the contact item layout are shown until submitList calls
            // hideSkeleton.
            loadSkeleton(R.layout.item_contact_added) {
                itemCount(3)
            }
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    internal
    fun launchContacts() {
        // The result comes back through onActivityResult with REQUEST_CODE_FOR_CONTACT_PICKER.
        KontactPicker().startPickerForResult(
            this,
            KontactPickerItem().apply {
                // Custom(3) caps the selection at three contacts in one pick.
                selectionMode = SelectionMode.Custom(3)
                themeResId = selectedTheme
                imageMode = ImageMode.UserImageMode
            },
            REQUEST_CODE_FOR_CONTACT_PICKER
        )
    }

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are ignored if the user cancelled or if the request code belongs to another
        // request.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FOR_CONTACT_PICKER) {
            // The picked contacts are mapped to the domain model and handed to the view model; if
            // the picker data or the mapping is null, nothing is added.
            KontactPicker.getSelectedKontacts(data)?.toViewModel()?.let {
                viewModel.handleAddContacts(it)
            }
        }
    }

    companion object {
        /**
         * These public keys and values are what a parent reads from the fragment result bundle.
         */
        const val EMERGENCY_EVENTS = "emergencyEvents"
        const val REQUIRES_PREMIUM = "requiresPremium"
        const val REQUIRES_EDITION = "requiresEdition"

        private const val ARG_API_KEY = "apiKey"
        private const val ARG_SELECTED_THEME = "selectedTheme"
        private const val ARG_REQUIRES_PREMIUM_USER = "requires_premium_user"
        private const val ARG_MAX_ACTIVATIONS_FREEMIUM_USER =
            "arg_max_activations_freemium_user"
        private const val ARG_IS_DEV_MODE = "is_dev_mode"
        private const val ARG_USER = "user"
        /**
         * Must match the code used in launchContacts for the result to be handled.
         */
        private const val REQUEST_CODE_FOR_CONTACT_PICKER = 3000
        /**
         * This is the countdown length in seconds; it is multiplied by INTERVAL_SECONDS in
         * startTimer.
         */
        private const val SECONDS_TO_TIMER = 5L
        private const val DEFAULT_MAX_ACTIVATIONS = 1
        private const val INIT_TIME = 5L
        /**
         * Despite the name, this is milliseconds per tick: 1000 ms, or one second.
         */
        private const val INTERVAL_SECONDS = 1000L

        /**
         * Comma-separated alpha-2 country codes listed first in the picker, with IN left out
         * entirely.
         */
        private const val DEFAULT_COUNTRIES = "MX,CO,CL,PE,AR,US"
        private const val EXCLUDE_COUNTRIES = "IN"

        /**
         * This is the only place that writes the arguments the lazy fields read. UserRequest must
         * be storable in a Bundle, since it is read back with getParcelable.
         */
        fun newInstance(
            theme: Int,
            isDevMode: Boolean,
            apiKey: String,
            user: UserRequest,
            requiresPremiumUser: Boolean,
            maxActivationFreemiumUser: Int = DEFAULT_MAX_ACTIVATIONS
        ) = MainAlertFragment().apply {
            arguments = bundleOf(
                ARG_SELECTED_THEME to theme,
                ARG_API_KEY to apiKey,
                ARG_USER to user,
                ARG_IS_DEV_MODE to isDevMode,
                ARG_REQUIRES_PREMIUM_USER to requiresPremiumUser,
                ARG_MAX_ACTIVATIONS_FREEMIUM_USER to maxActivationFreemiumUser
            )
        }
    }
}
