/*
 * Slider page that collects a user name and saves it through EditProfileViewModel. The fragment
 * registers the view model as a lifecycle observer and observes its LiveData with
 * viewLifecycleOwner. The entered text reaches saveProfile from the Done key or the next button.
 * The resulting viewState decides the outcome: success shows an info message and tells the host to
 * finish the slider, and an invalid edit shows an error.
 */
package com.welvavo.earhquake.ui.slider.pages

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentEditProfileNemeSliderBinding
import com.welvavo.earhquake.ui.home.editProfile.EditProfileViewModel
import com.welvavo.earhquake.ui.model.ProfileViewState
import com.welvavo.sosmex.lib.extensions.onAction
import org.koin.android.viewmodel.ext.android.getViewModel

class FragmentEditProfileSlider : BasePageFragment(R.layout.fragment_edit_profile_neme_slider) {

    private val binding by viewBinding(FragmentEditProfileNemeSliderBinding::bind)
    private lateinit var viewModel: EditProfileViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        viewModel = getViewModel()
        lifecycle.addObserver(viewModel)
        viewModel.viewState.observe(viewLifecycleOwner) { handleStateView(it) }
        // Loading and generic states go to the base class handler, not to handleStateView.
        viewModel.genericViewSate.observe(viewLifecycleOwner) { handleLoadingStateView(it) }
    }

    /**
     * This replaces the base wiring without calling super, so btnNext saves instead of navigating,
     * and tvBtnAllBenefits gets no listener here.
     */
    override fun initView() {
        binding.apply {
            etUserName.doAfterTextChanged {
                val cadena = it.toString()
                // Enables only at five or more characters, for example "abcd" leaves it disabled
                // and "abcde" enables it.
                btnNext.isEnabled = cadena.isNotEmpty() && cadena.length >= 5
            }

            // The Done key is not gated by the length check, so shorter names still reach
            // saveProfile.
            etUserName.onAction(EditorInfo.IME_ACTION_DONE) {
                viewModel.saveProfile(etUserName.text.toString())
            }

            btnNext.setOnClickListener {
                viewModel.saveProfile(etUserName.text.toString())
            }
        }
    }

    private fun handleStateView(viewState: ProfileViewState) {
        when (viewState) {
            is ProfileViewState.SuccessProfileEdition -> {
                snackBarBuilder.showInfo(getString(R.string.message_success_profile_edition))
                // The slider only ends after a successful save, and the host decides what
                // finishing means.
                communication.onFinishSlider()
            }
            is ProfileViewState.InvalidProfileEdition -> {
                snackBarBuilder.showError(getString(R.string.message_invalid_profile_edition))
            }
            else -> {
                //Nothing to do
            }
        }
    }

    companion object {
        fun newInstance() = FragmentEditProfileSlider()
    }
}
