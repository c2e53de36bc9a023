/*
 * Lets the user change their profile name, pre-filling the form from the view model's user data
 * and showing its loader state. initView wires the name field, save and cancel buttons, then
 * initViewModel starts the view model and observes it. Save sends the typed name to the view
 * model, whose result arrives here as a view state: success shows a message and leaves the screen,
 * an invalid name shows an error.
 */
package com.welvavo.earhquake.ui.home.editProfile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentEditProfileBinding
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.ui.model.ProfileViewState
import com.welvavo.sosmex.lib.extensions.asViewVisible
import org.koin.android.viewmodel.ext.android.getViewModel

class EditProfileFragment : BaseFragmentV2(R.layout.fragment_edit_profile) {
    private val binding by viewBinding(FragmentEditProfileBinding::bind)
    /**
     * Assigned in initViewModel; the click listeners read it, which works because clicks can only
     * come after onViewCreated has run both init steps.
     */
    private lateinit var viewModel: EditProfileViewModel

    companion object {
        fun newInstance() =
            EditProfileFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the text watcher is attached before ShowUserData calls setText,
        // letting the loaded name set the save button's enabled state.
        initView()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel = getViewModel()
        // The fragment is already created here, so the registry replays onCreate to the new
        // observer, which is what loads the user data.
        lifecycle.addObserver(viewModel)
        viewModel.viewState.observe(viewLifecycleOwner, ::handleStateView)
        viewModel.genericViewSate.observe(viewLifecycleOwner, ::handleLoadingStateView)
    }

    /**
     * Any other state is ignored, leaving the screen unchanged.
     */
    fun handleStateView(viewState: ProfileViewState) {
        when (viewState) {
            is ProfileViewState.ShowUserData -> {
                binding.etUserNameEditProfile.setText(viewState.user.name)
                binding.etMailEditProfile.setText(viewState.user.email)
                // Hide the mail field when the user has no e-mail
                binding.etMailEditProfile.visibility =
                    viewState.user.email?.isNotEmpty()?.asViewVisible() ?: View.GONE
            }
            is ProfileViewState.SuccessProfileEdition -> {
                snackBarBuilder.showInfo(getString(R.string.message_success_profile_edition))
                parentFragmentManager.popBackStack()
            }
            is ProfileViewState.InvalidProfileEdition ->
                snackBarBuilder.showError(getString(R.string.message_invalid_profile_edition))
            else -> {
            }
        }
    }

    override fun initView() {
        binding.etUserNameEditProfile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Five or more characters enable saving, e.g. "Ana" (3) keeps it disabled, "Maria"
                // (5) enables it; the isNotEmpty check is already covered by the count.
                binding.btnSaveEditProfile.isEnabled =
                    text.isNotEmpty() && text.count() >= 5
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.btnSaveEditProfile.setOnClickListener {
            viewModel.saveProfile(binding.etUserNameEditProfile.text.toString())
        }

        binding.btnCancelEditProfile.setOnClickListener {
            // Pops synchronously, unlike the queued popBackStack used after a successful save.
            parentFragmentManager.popBackStackImmediate()
        }
    }
}
