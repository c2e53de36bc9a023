/*
 * Maps each legal page to the HTML asset file its text is read from and the string resource used
 * as its title.
 */
package com.welvavo.earhquake.ui.home.legal

import androidx.annotation.StringRes

import com.welvavo.earhquake.R

import java.io.Serializable

enum class LegalEnum(
    val fileName: String,
    @StringRes
    val resTitle: Int
) : Serializable {
    PRIVACY(fileName = "privacy.html", resTitle = R.string.text_privacy_policy),
    TERMS_CONDITIONS(fileName = "terms.html", resTitle = R.string.text_terms_conditions);
}
