/*
 * Hosts the shared form for adding or editing a saved place: a name field, an address field that
 * opens a place search, and save and cancel buttons. Tapping the address field starts a search
 * activity from the injected strategy. Its result comes back through onActivityResult, which hands
 * it to the strategy, and the strategy publishes it on placeResult, where it fills currentPlace
 * and the address text. onViewCreated subscribes to the view model before wiring the views. Each
 * add, edit or delete success shows a message and leaves the screen.
 */
package com.welvavo.earhquake.ui.home.places

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentAddPlacesBinding
import com.welvavo.earhquake.dependencies.search.SearchPlaceStrategy
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.ui.model.PlacesViewState
import com.welvavo.earhquake.utils.setOnSingleClickListener
import com.welvavo.main.LocationViewModel
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

open class BasePlaceFragment : BaseFragmentV2(R.layout.fragment_add_places) {

    /**
     * Builds the search intent, owns the request code, and turns forwarded activity results into
     * placeResult emissions.
     */
    private val searchPlaceStrategy: SearchPlaceStrategy by inject()

    protected val viewModel: AddPlacesViewModel by viewModel()
    protected val binding: FragmentAddPlacesBinding by viewBinding(FragmentAddPlacesBinding::bind)

    /**
     * Stays null until a subclass sets it or the first successful search result arrives. Later
     * search results change this object in place.
     */
    protected var currentPlace: LocationViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

    override fun initView() {
        binding.apply {
            // Both fields re-check the save button on every change, so it tracks the current
            // contents of each.
            etPlaceName.doAfterTextChanged {
                btnSave.isEnabled = isButtonEnable()
            }
            etSearchAddress.doAfterTextChanged {
                btnSave.isEnabled = isButtonEnable()
            }
            // The search result does not come back here; it arrives later through onActivityResult
            // and then placeResult.
            etSearchAddress.setOnSingleClickListener {
                startActivityForResult(
                    searchPlaceStrategy.getIntent(
                        requireActivity(),
                        null
                    ), searchPlaceStrategy.requestCode
                )
            }

            searchPlaceStrategy.placeResult.observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    val placeResult = result.getOrNull()
                    if (placeResult != null) {
                        // Keep an existing place's name and only replace its location data
                        currentPlace?.run {
                            this.latitude = placeResult.latitude
                            this.longitude = placeResult.longitude
                            this.address = placeResult.address
                        } ?: run {
                            // With no current place, the search result becomes the place as a
                            // whole, including whatever name it carries.
                            currentPlace = placeResult
                        }
                        // Setting this text triggers the address listener above, so the save
                        // button is re-checked with the new address.
                        etSearchAddress.setText(currentPlace?.address ?: "")
                    }
                } else {
                    // A failed result only shows an error and leaves currentPlace and the fields
                    // unchanged.
                    snackBarBuilder.showError(getString(R.string.error_place_saved))
                }
            }

            btnCancel.setOnClickListener {
                parentFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun initViewModel(): AddPlacesViewModel {
        viewModel.genericViewSate.observe(viewLifecycleOwner) {
            handleLoadingStateView(it)
        }

        viewModel.placesViewState.observe(viewLifecycleOwner) {
            handlePlacesViewState(it)
        }

        return viewModel

    }

    /**
     * Each of the three success states shows its message and then pops this screen. Every other
     * state is ignored here.
     */
    internal fun handlePlacesViewState(viewState: PlacesViewState) {
        when (viewState) {
            is PlacesViewState.OnAddedSuccessfully -> {
                snackBarBuilder.showInfo(getString(R.string.message_success_save_place))
                parentFragmentManager.popBackStack()
            }
            is PlacesViewState.OnEditedSuccessfully -> {
                snackBarBuilder.showInfo(getString(R.string.message_success_edit_place))
                parentFragmentManager.popBackStack()
            }
            is PlacesViewState.OnDeletedSuccessfully -> {
                snackBarBuilder.showInfo(getString(R.string.message_success_delete_place))
                parentFragmentManager.popBackStack()
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The strategy needs this forwarding to match its request code and publish to placeResult.
        searchPlaceStrategy.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Example: name "Home" with an empty address gives false; a null text also counts as empty.
     */
    internal fun isButtonEnable(): Boolean =
        binding.etPlaceName.text?.isNotEmpty() == true && binding.etSearchAddress.text?.isNotEmpty() == true

}
