/*
 * Runs the shared place form in edit mode for the place passed to newInstance. initView runs the
 * base wiring first, then fills both fields from the argument and sets currentPlace. Later search
 * results therefore change only that place's location. Save writes the typed name into the place
 * and sends it for editing. Delete asks for confirmation, and the success states handled by the
 * base class close the screen.
 */
package com.welvavo.earhquake.ui.home.places

import android.os.Parcelable
import androidx.core.os.bundleOf
import com.welvavo.earhquake.R
import com.welvavo.earhquake.utils.showActionDialog
import com.welvavo.main.LocationViewModel
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.visible

class EditPlacesFragment : BasePlaceFragment() {

    companion object {
        private const val SELECTED_LOCATION = "selected_location"

        /**
         * The place is kept in the arguments bundle, so initView can read it again after the
         * fragment is recreated.
         */
        fun newInstance(locationViewModel: LocationViewModel): EditPlacesFragment {
            return EditPlacesFragment().apply {
                arguments = bundleOf(
                    SELECTED_LOCATION to locationViewModel
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.apply {
            tvTitle.text = getString(R.string.text_title_edit_place)
            // The safe cast gives null when the entry is missing or of another type. The fields
            // are then empty, and save and delete do nothing.
            val selectedLocation = requireArguments().getParcelable<Parcelable>(SELECTED_LOCATION) as? LocationViewModel
            currentPlace = selectedLocation
            etSearchAddress.setText(currentPlace?.address ?: "")
            etPlaceName.setText(currentPlace?.name ?: "")
            btnSave.setOnClickListener {
                // Changes the held object in place before passing it on, so its edited name stays
                // on currentPlace.
                currentPlace?.apply {
                    name = binding.etPlaceName.text.toString()
                    viewModel.editPlace(this)
                }
            }
            // Cancel is hidden in edit mode and delete is shown in its place.
            btnCancel.gone()
            tvDeleteLocation.visible()
            tvDeleteLocation.setOnClickListener {
                requireActivity().showActionDialog(
                    R.string.title_alert_delete_location,
                    R.string.message_alert_delete_location
                ) { isConfirm ->
                    if (isConfirm) {
                        // Runs only after the user confirms and only if a place is held.
                        currentPlace?.run {
                            viewModel.deletePlace(this)
                        }
                    }
                }
            }
        }
    }

}
