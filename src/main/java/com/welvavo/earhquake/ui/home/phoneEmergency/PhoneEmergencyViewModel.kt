/*
 * Keeps a fixed contact list and publishes filtered copies through filterList as search text
 * changes.
 */
package com.welvavo.earhquake.ui.home.phoneEmergency

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.data.Phone

class PhoneEmergencyViewModel : BaseViewModel() {

    val phoneList: List<Phone> = mutableListOf(
        Phone(
            "Emergencias",
            "911"
        ),
        Phone(
            "Protección Civil",
            "5551280000"
        ),
        Phone(
            "Incendios Forestales",
            "5526150042"
        ),
        Phone(
            "Fugas de Agua",
            "5556543210"
        ),
        Phone(
            "Fuga de Gas",
            "911"
        )
    )

    private val _filterList = MutableLiveData<List<Phone>>()
    val filterList: LiveData<List<Phone>>
        get() = _filterList

    /**
     * An entry matches if its name contains the text ignoring case or its number starts with it.
     * For example, "gas" keeps only Fuga de Gas, "55" keeps the three 55 numbers, and empty text
     * keeps all five.
     */
    fun afterSearchTextChanged(string: CharSequence?) {
        _filterList.value = phoneList.filter {
            it.name.lowercase().contains(string.toString().lowercase()) || it.number.startsWith(
                string.toString()
            )
        }.toMutableList()
    }
}
