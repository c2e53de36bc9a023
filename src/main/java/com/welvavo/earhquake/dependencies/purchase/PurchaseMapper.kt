/*
 * Maps product details to a Sku priced from the first offer's first pricing phase; with no offers
 * the price is null.
 */
package com.welvavo.earhquake.dependencies.purchase

import com.android.billingclient.api.ProductDetails

fun ProductDetails.transform() : Sku {
    return with(subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()){
        Sku(formattedPrice = this?.formattedPrice)
    }
}
