/*
 * Shows the user's latest nearby earthquakes along with a welcome line, an address and an
 * account-type label. newInstance stores an optional date and account type as arguments, and
 * onCreate reads them back. onViewCreated first sets up the list, pull-to-refresh and the account
 * label, then connects the view model: it hands over the date, starts a location-based fetch and
 * observes two state streams. Latest-list states switch between the list and the empty layout, or
 * fill in the user header. The account label comes from the arguments, from the
 * showTypeAccount(account) callback, or from the user repository after a three-second wait.
 */
package com.welvavo.earhquake.ui.home.earthquake.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentHomeEarthquakesBinding
import com.welvavo.earhquake.dependencies.WeplanProvider
import com.welvavo.earhquake.ui.home.earthquake.BaseEarthquakeFragment
import com.welvavo.earhquake.ui.home.earthquake.all.AllEarthquakesFragment
import com.welvavo.earhquake.ui.home.earthquake.detail.DetailEarthquakeFragment
import com.welvavo.earhquake.ui.home.purchase.PurchaseActivity
import com.welvavo.earhquake.ui.model.LatestEarthquakesViewState
import com.welvavo.earhquake.utils.navigateFragment
import com.welvavo.earhquake.utils.typeAccount
import com.welvavo.sosmex.lib.extensions.asViewGone
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.openActivity
import com.welvavo.sosmex.lib.extensions.visible
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class HomeEarthquakeFragment : BaseEarthquakeFragment(R.layout.fragment_home_earthquakes),
    LatestEarthquakeCommunication {

    private val binding by viewBinding(FragmentHomeEarthquakesBinding::bind)
    private val viewModel: LatestEarthquakesViewModel by viewModel()
    private val userRepository: UserRepository by inject()
    private val weplanProvider: WeplanProvider by inject()

    private var selectedDate: Date? = null
    private var accountType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the argument is absent or not a Date, so the fragment goes
        // on without a selected date.
        selectedDate = arguments?.getSerializable(EXTRA_SELECTED_DATE) as? Date
        accountType = arguments?.getString(EXTRA_ACCOUNT_TYPE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.apply {
            lifecycle.addObserver(this)
            // The date is copied into the view model before fetchEarthquakesUsingLocation is
            // called, so it is already set when the fetch starts.
            selectedDate = this@HomeEarthquakeFragment.selectedDate
            fetchEarthquakesUsingLocation(requireActivity())

            // Observing with viewLifecycleOwner ties delivery to the view, so a recreated view
            // does not keep observers from its earlier instance.
            genericViewSate.observe(viewLifecycleOwner) {
                handleLoadingStateView(it)
            }

            latestViewState.observe(viewLifecycleOwner) {
                handleLatestViewState(it)
            }
        }
    }

    override fun initView() {
        // The first callback opens the detail screen for the tapped item, and the second opens the
        // full list, which showAll = true makes available.
        setupRecyclerView(binding.recycleLatest, {
            navigateFragment(DetailEarthquakeFragment.newInstance(it))
        }, {
            navigateFragment(AllEarthquakesFragment.newInstance())
        }, showAll = true)
        binding.swipeRefreshHome.setOnRefreshListener {
            // The pull spinner is cleared at once instead of waiting for the fetch to finish.
            binding.swipeRefreshHome.isRefreshing = false
            viewModel.fetchEarthquakesUsingLocation(requireActivity())
        }
        binding.tvTypeAccount.setOnClickListener {
            requireActivity().openActivity(PurchaseActivity::class.java)
        }
    }

    fun handleLatestViewState(viewState: LatestEarthquakesViewState) {
        when (viewState) {
            is LatestEarthquakesViewState.ShowLatest -> {
                // The list is only submitted while the fragment's view exists.
                if (view != null) {
                    binding.emptyStateLayout.gone()
                    binding.swipeRefreshHome.visible()
                    latestAdapter.submitList(viewState.latest)
                }
            }

            is LatestEarthquakesViewState.ShowUserData -> {
                binding.tvWelcomeUser.text = getString(R.string.text_welcome_user, viewState.user.name)
                binding.tvAddress.text = viewState.address
                // Visibility follows whether the address string is empty, so a blank address
                // leaves no empty row.
                binding.tvAddress.visibility = viewState.address.isEmpty().asViewGone()
                showTypeAccount()
                // This runs on every ShowUserData state, so the SDK enable call repeats on each
                // refresh that emits user data.
                weplanProvider.enableWeplanSdk(requireActivity())
            }

            LatestEarthquakesViewState.EmptyEarthquakes -> {
                binding.emptyStateLayout.visible()
                binding.swipeRefreshHome.gone()
            }

            else -> {}
        }
    }

    private fun showTypeAccount() {
        // When no account type was passed in or received, the label is filled later from the
        // repository instead of staying veiled.
        if (accountType.isNullOrEmpty()) {
            startDelayForUnVeil()
            return
        }
        binding.tvTypeAccount.text = accountType
        binding.skeletonProfile.unVeil()
    }

    /**
     * The returned Job is not kept by the caller, so this coroutine is only cancelled when
     * lifecycleScope ends with the fragment.
     */
    private fun startDelayForUnVeil(): Job {
        return lifecycleScope.launch {
            delay(DELAY_FOR_LOAD_USE_INFO)
            // After the three-second wait the fragment may be hidden or its view gone, so the
            // binding is only touched while the fragment is visible.
            if (isVisible) {
                binding.tvTypeAccount.text = requireContext().typeAccount(userRepository.isPro())
                binding.skeletonProfile.unVeil()
            }
        }
    }

    override fun showProgressDialog() {
        binding.emptyEarthquakes.hide()
        binding.recycleLatest.veil()
    }

    override fun hideProgressDialog() {
        binding.recycleLatest.unVeil()
    }

    override fun showInternetConnectionError() {
        binding.recycleLatest.unVeil()
        binding.emptyEarthquakes.show()
    }

    override fun showTypeAccount(account: String) {
        // Storing the value means a later ShowUserData state shows it right away through
        // showTypeAccount() and skips the delayed lookup.
        accountType = account
        binding.tvTypeAccount.text = accountType
        binding.skeletonProfile.unVeil()
    }

    companion object {

        /**
         * The fallback wait is given in milliseconds, here three seconds.
         */
        private const val DELAY_FOR_LOAD_USE_INFO = 3000L

        private const val EXTRA_SELECTED_DATE = "extra_selected_date"
        private const val EXTRA_ACCOUNT_TYPE = "extra_account_type"

        /**
         * Both parameters are optional, and a null value put in the bundle is read back as null in
         * onCreate.
         */
        fun newInstance(
            selectedDate: Date? = null,
            accountType: String? = null
        ): HomeEarthquakeFragment {
            return HomeEarthquakeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_SELECTED_DATE, selectedDate)
                    putString(EXTRA_ACCOUNT_TYPE, accountType)
                }
            }
        }
    }
}
