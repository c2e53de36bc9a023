/*
 * Hosts the emergency SDK screen. On view creation it registers a result listener on the child
 * fragment manager, then places MainAlertFragment in the frame container. That fragment is
 * configured with a theme, an API key, a UserRequest built from the current user, and the store's
 * premium requirement. The SDK reports back through fragment results, which this fragment turns
 * into navigation to profile editing or into the premium sheet.
 */
package com.welvavo.earhquake.ui.home.emergency

import android.os.Bundle
import android.view.View
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.data.utils.sha256
import com.welvavo.earhquake.R
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.ui.home.editProfile.EditProfileFragment
import com.welvavo.earhquake.ui.home.premium.PremiumBottomDialogFragment
import com.welvavo.earhquake.utils.navigateFragment
import com.welvavo.earhquake.utils.replaceChildFragment
import com.welvavo.main.User
import com.welvavo.sosmex.emergencysdk.domain.model.UserRequest
import com.welvavo.sosmex.emergencysdk.ui.MainAlertFragment
import com.welvavo.sosmex.lib.extensions.showDialogFragmentSafe
import dagger.hilt.android.AndroidEntryPoint
import org.koin.android.ext.android.inject as koinInject

@AndroidEntryPoint(BaseFragmentV2::class)
class EmergencyFragment : Hilt_EmergencyFragment(R.layout.fragment_emergency){
    private val userRepository: UserRepository by koinInject()
    private val storeFeatureConfig: StoreFeatureConfig by koinInject()

    /**
     * Resolved once on first access, so the user object is fixed for the life of this fragment
     * instance.
     */
    private val user by lazy {
        userRepository.currentUser()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interceptCallBackSdk()
        initView()
    }

    // Reacts to events sent back by the emergency SDK fragment
    private fun interceptCallBackSdk() {
        // The listener is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and registered again for each new view. The same string serves as the request key and
        // the bundle key, and any other event value is ignored.
        childFragmentManager.setFragmentResultListener("emergencyEvents", viewLifecycleOwner) { constant, bundle ->
            bundle.getString("emergencyEvents")?.let { event ->
                when(event) {
                    "requiresEdition" -> {
                        navigateFragment(EditProfileFragment.newInstance())
                    }
                    "requiresPremium" -> {
                        showDialogFragmentSafe(PremiumBottomDialogFragment.newInstance())
                    }
                }
            }
        }
    }

    override fun initView() {
        replaceChildFragment(R.id.emergencyFrameLayout,
            MainAlertFragment.newInstance(R.style.AppThemeActionBar,
                false,
                API_KEY,
                UserRequest(
                    user?.webId?.toString()?.sha256() ?: "",
                    user?.name ?: "",
                    MX_REGION,
                    isPremium = userRepository.isPro()
                ),
                storeFeatureConfig.requiresPremiumForEmergency))
    }

    companion object {
        private const val MX_REGION = "MX"
        private const val API_KEY = "YOUR_EMERGENCY_SDK_API_KEY"
        fun newInstance() = EmergencyFragment()
    }
}
