/*
 * Shows a fixed set of emergency phone numbers in a vertical list and opens the dialer for the one
 * tapped. On view creation, initView preloads an interstitial ad, builds the adapter, hooks the
 * back button and attaches the adapter. initViewModel then binds the view model and gives the
 * adapter the full list, followed by each filtered list the view model publishes. initView must
 * run first because the adapter is lateinit and initViewModel submits to it.
 */
package com.welvavo.earhquake.ui.home.phoneEmergency

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ads.AdInterstitialLoader
import com.welvavo.earhquake.data.Phone
import com.welvavo.earhquake.databinding.FragmentPhoneEmergencyBinding
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.ui.home.phoneEmergency.adapter.PhoneEmergencyAdapter
import com.welvavo.sosmex.lib.extensions.callPhoneDial
import com.welvavo.sosmex.lib.extensions.performHapticFeedback
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class PhoneEmergencyFragment : BaseFragmentV2(R.layout.fragment_phone_emergency) {

    companion object {
        fun newInstance(): PhoneEmergencyFragment = PhoneEmergencyFragment()
    }

    private lateinit var phoneEmergencyAdapter: PhoneEmergencyAdapter
    private val viewModel by viewModel<PhoneEmergencyViewModel>()
    private val adsInterstitialLoader by inject<AdInterstitialLoader>()
    private val binding by viewBinding(FragmentPhoneEmergencyBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    override fun initView() {
        adsInterstitialLoader.load(requireContext())
        phoneEmergencyAdapter = PhoneEmergencyAdapter { phone ->
            context?.let {
                it.performHapticFeedback()
                it.callPhoneDial(phone.number)
            }
        }
        interceptBackPressed()
        initAdapterManager()
    }

    private fun interceptBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    adsInterstitialLoader.show(requireActivity())
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        )
    }

    private fun initAdapterManager() = with(binding) {
        rvPhones.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rvPhones.adapter = phoneEmergencyAdapter
    }

    private fun initViewModel() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // filterList holds no value until a search happens, so the full list is shown up front.
        phoneEmergencyAdapter.submitList(viewModel.phoneList)
        viewModel.filterList.observe(this.viewLifecycleOwner, ::handleList)
    }

    private fun handleList(newPhoneList: List<Phone>) {
        phoneEmergencyAdapter.submitList(newPhoneList)
    }
}
