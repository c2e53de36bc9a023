/*
 * Runs the profile screen, which shows the user's data, account type, linked device and saved
 * places, and offers premium purchase, account deletion, place search and adding places. The
 * fragment registers its view model as a lifecycle observer and watches three state streams, each
 * with its own handler. Those handlers update the bindings, show messages or navigate. User input
 * goes the other way: taps, dialog answers and search text call view model methods, and the states
 * they produce come back through the same observers.
 */
package com.welvavo.earhquake.ui.home.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentProfileBinding
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.ui.home.editProfile.EditProfileFragment
import com.welvavo.earhquake.ui.home.places.AddPlacesFragment
import com.welvavo.earhquake.ui.home.places.EditPlacesFragment
import com.welvavo.earhquake.ui.home.places.PlacesAdapter
import com.welvavo.earhquake.ui.home.premium.PremiumBottomDialogFragment
import com.welvavo.earhquake.ui.home.purchase.PurchaseActivity
import com.welvavo.earhquake.ui.login.LoginActivity
import com.welvavo.earhquake.ui.model.PlacesViewState
import com.welvavo.earhquake.ui.model.ProfileViewState
import com.welvavo.earhquake.utils.navigateFragment
import com.welvavo.earhquake.utils.openIfConnectionAvailable
import com.welvavo.earhquake.utils.showActionDialog
import com.welvavo.earhquake.utils.typeAccount
import com.welvavo.sosmex.lib.extensions.asViewGone
import com.welvavo.sosmex.lib.extensions.asViewVisible
import com.welvavo.sosmex.lib.extensions.openActivity
import com.welvavo.sosmex.lib.extensions.performHapticFeedback
import com.welvavo.sosmex.lib.extensions.showDialogFragmentSafe
import org.koin.android.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragmentV2(R.layout.fragment_profile) {

    private val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::bind)
    private val viewModel by viewModel<ProfileViewModel>()

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached each time
     * the view is rebuilt. Tapping a place opens the edit screen for that place.
     */
    private val placesAdapter = PlacesAdapter { placeClicked ->
        navigateFragment(EditPlacesFragment.newInstance(placeClicked))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        viewModel.apply {
            // The view model follows the fragment's own lifecycle, while the three observers below
            // use the view lifecycle and stop when the view is destroyed.
            lifecycle.addObserver(this)
            viewState.observe(viewLifecycleOwner) { state ->
                handleStateView(state)
            }
            genericViewSate.observe(viewLifecycleOwner) { state ->
                handleLoadingStateView(state)
            }
            placesViewState.observe(viewLifecycleOwner) { state ->
                handlePlacesViewState(state)
            }
        }
    }

    private fun handlePlacesViewState(state: PlacesViewState) {
        when (state) {
            is PlacesViewState.ShowPlaces -> {
                // The count is the size of the list handed to the adapter on the next line, so the
                // label matches the rows shown. For example, three places give the argument 3.
                binding.tvAdditionalLocations.text = getString(R.string.text_tv_ubication_aditionals, state.places.size)
                placesAdapter.submitList(state.places)
            }
            is PlacesViewState.MaxLocationReachedForFreemium -> {
                // Reaching the limit gives different results by account type: free accounts get
                // the premium offer sheet, and premium accounts get only an info snackbar.
                showDialogFragmentSafe(PremiumBottomDialogFragment.newInstance())
            }
            is PlacesViewState.MaxLocationReachedForPremium -> {
                snackBarBuilder.showInfo(getString(R.string.error_message_max_locations_reached_premium))
            }

            is PlacesViewState.NavigateAddPlace -> {
                navigateFragment(AddPlacesFragment.newInstance())
                // The navigation state is cleared after it is acted on, so the add screen is not
                // opened again when the stream's current value is delivered once more.
                viewModel.resetState()
            }
            else -> {}
        }
    }

    private fun handleStateView(state: ProfileViewState) {
        when (state) {
            is ProfileViewState.ShowUserData -> {
                binding.tvUserName.text = state.user.name
                binding.tvMailProfile.text = state.user.email
                // A null email hides the field. Otherwise the visibility comes from asViewVisible
                // on whether the text is non-empty.
                binding.tvMailProfile.visibility = state.user.email?.isNotEmpty()?.asViewVisible() ?: View.GONE
                // The linked device count is fixed at 1 and refers to the current device, whose
                // name is set on the next line.
                binding.tvLinkedDevices.text = getString(R.string.textLinkedDevices, 1)
                binding.itemLinkedDevice.tvItemNamePhoneLinked.text = state.deviceName
                // The premium button's visibility comes from asViewGone on the premium flag, and
                // the same flag selects the account type text.
                binding.btnGetPremium.visibility = state.isPremium.asViewGone()
                binding.tvTypeAccount.text = requireContext().typeAccount(state.isPremium)
            }
            is ProfileViewState.LoginBeforeDelete -> {
                snackBarBuilder.showError(getString(R.string.message_relogin_before_delete))
            }
            is ProfileViewState.AccountDeletedSuccessful -> {
                snackBarBuilder.showInfo(
                    getString(R.string.message_account_deleted_successfully)
                )
                // After deletion the login screen is opened.
                requireActivity().openActivity(LoginActivity::class.java)
            }
            else -> {}
        }
    }

    override fun initView() {
        binding.apply {
            rvPlaces.adapter = placesAdapter
            rvPlaces.layoutManager = LinearLayoutManager(requireContext())

            btnGetPremium.setOnClickListener {
                requireContext().performHapticFeedback()
                requireActivity().openActivity(PurchaseActivity::class.java)
            }

            tvDeleteAccount.setOnClickListener {
                // Nothing happens if the fragment has no activity. Deletion is requested only
                // after the connection check passes and the user accepts the dialog. Declining
                // does nothing.
                activity?.let { activity ->
                    activity.openIfConnectionAvailable {
                        activity.showActionDialog(
                            R.string.title_delete_account,
                            R.string.message_delete_account
                        ) { isAccepted ->
                            if (isAccepted) {
                                viewModel.deleteAccount()
                            }
                        }
                    }
                }
            }

            etSearchLocation.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Each edit sends the whole current text to the view model, so every keystroke
                    // starts a new search.
                    viewModel.searchPlaces(s.toString())
                }

            })

            tvAddNewUbication.setOnClickListener {
                // The view model decides whether this leads to navigation or to one of the
                // limit-reached states handled above.
                viewModel.handleAddPlace()
            }

            tvEditProfile.setOnClickListener {
                navigateFragment(EditProfileFragment.newInstance())
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no saved state to be created.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
