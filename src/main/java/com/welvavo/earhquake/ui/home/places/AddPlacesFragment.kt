/*
 * Screen for creating a new place: on save, it names the current place from the text field and
 * hands it to the view model.
 */
package com.welvavo.earhquake.ui.home.places

class AddPlacesFragment : BasePlaceFragment() {

    companion object {
        fun newInstance() = AddPlacesFragment()
    }

    override fun initView() {
        super.initView()

        binding.btnSave.setOnClickListener { view ->
            currentPlace?.let { place ->
                place.name = binding.etPlaceName.text.toString()
                viewModel.addPlace(place)
            }
        }
    }
}
