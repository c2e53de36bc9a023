/*
 * Maps an Sku's subscription period code to the matching string resource id, giving 0 for any
 * period not listed in SubscriptionsPeriods.
 */
package com.fenvevo.sismos_v2.utils

import com.fenvevo.sismos_v2.R
import org.solovyev.android.checkout.Sku

val Sku.subscriptionPeriodText: Int
  get() {
    return when (subscriptionPeriod) {
      SubscriptionsPeriods.MONTHLY -> R.string.text_suscription_period_monthly
      SubscriptionsPeriods.BIANNUAL -> R.string.text_subscription_period_biannual
      SubscriptionsPeriods.ANNUAL -> R.string.text_subsciption_period_annual
      else -> 0
    }
  }
