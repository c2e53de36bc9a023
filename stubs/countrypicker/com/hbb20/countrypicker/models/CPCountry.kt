// Stand-in for com.hbb20.countrypicker.models.CPCountry (hbb20 android-country-picker).
package com.hbb20.countrypicker.models

data class CPCountry(
    val alpha2: String,
    val name: String,
)
