// Stand-in for com.hbb20.countrypicker.models.CPDataStore (hbb20 android-country-picker): the
// countries and texts of the picker dialog.
package com.hbb20.countrypicker.models

data class CPDataStore(
    var countryList: MutableList<CPCountry>,
    val messageGroup: MessageGroup,
) {
    data class MessageGroup(
        var searchHint: String = "Search...",
        var dialogTitle: String = "Select a country",
    )
}
