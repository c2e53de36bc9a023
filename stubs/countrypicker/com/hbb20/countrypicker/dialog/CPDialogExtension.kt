// Stand-in for com.hbb20.countrypicker.dialog.launchCountryPickerDialog (hbb20
// android-country-picker, not served): a plain list dialog of the master countries (ISO alpha-2
// codes, comma separated; all when null) less the excluded ones, by their names in the device
// language; a tap hands that country to onCountrySelected. No search field, flags or bottom sheet.
package com.hbb20.countrypicker.dialog

import android.app.AlertDialog
import android.content.Context
import com.hbb20.countrypicker.models.CPCountry
import com.hbb20.countrypicker.models.CPDataStore
import java.util.Locale

fun Context.launchCountryPickerDialog(
    customMasterCountries: String? = null,
    customExcludedCountries: String? = null,
    localeCpDataStore: (CPDataStore) -> Unit = {},
    useBottomSheetIfPossible: Boolean = false,
    showDarkStatusBar: Boolean = false,
    onCountrySelected: (CPCountry?) -> Unit,
) {
    fun codes(list: String?) = list?.split(',')?.map { it.trim().uppercase() }?.filter { it.isNotEmpty() }
    val excluded = codes(customExcludedCountries).orEmpty()
    val countries = (codes(customMasterCountries) ?: Locale.getISOCountries().toList())
        .filter { it !in excluded }
        .map { CPCountry(it, Locale("", it).displayCountry) }
        .toMutableList()
    val dataStore = CPDataStore(countries, CPDataStore.MessageGroup())
    localeCpDataStore(dataStore)
    AlertDialog.Builder(this)
        .setTitle(dataStore.messageGroup.dialogTitle)
        .setItems(dataStore.countryList.map { it.name }.toTypedArray()) { _, which ->
            onCountrySelected(dataStore.countryList[which])
        }
        .show()
}
