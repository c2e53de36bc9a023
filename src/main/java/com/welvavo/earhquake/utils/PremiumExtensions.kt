/*
 * Returns the localized label for the account tier: premium when isPro is true, basic otherwise.
 */
package com.welvavo.earhquake.utils

import android.content.Context
import com.welvavo.earhquake.R

fun Context.typeAccount(isPro: Boolean): String {
    return getString(
        if (isPro.not()) {
            R.string.text_subscription_basic
        } else {
            R.string.text_subscription_premium
        }
    )
}
