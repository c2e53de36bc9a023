/*
 * ISO 8601 period codes matched against an Sku's subscription period.
 */
package com.fenvevo.sismos_v2.utils

object SubscriptionsPeriods {
  const val MONTHLY = "P1M"
  const val BIANNUAL = "P6M"
  const val ANNUAL = "P1Y"
}
