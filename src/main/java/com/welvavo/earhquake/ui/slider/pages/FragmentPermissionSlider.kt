/*
 * Onboarding page that holds a permission manager view. Once the view exists, it gives that view
 * the host activity and then asks it to verify permission access, in that order.
 */
package com.welvavo.earhquake.ui.slider.pages

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentPermissionsSliderBinding

class FragmentPermissionSlider : BasePageFragment(R.layout.fragment_permissions_slider) {

    private val binding : FragmentPermissionsSliderBinding by viewBinding(FragmentPermissionsSliderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.permissionManagerView) {
            // The activity is taken from the fragment, which is attached by the time onViewCreated
            // runs.
            provideActivityComponent(requireActivity())
            verifyPermissionsAccess()
        }
    }

    companion object {
        /**
         * The page needs no arguments, so it is built without a bundle.
         */
        fun newInstance(): FragmentPermissionSlider = FragmentPermissionSlider()
    }
}
