package com.welvavo.earhquake.dependencies.purchase.data.api

import com.welvavo.main.request.PurchaseRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The purchase backend: an acknowledged purchase upgrades the user. A failed call throws.
 */
interface PurchaseEndpoint {

    @POST(UPGRADE_PURCHASE)
    suspend fun upgradePurchase(@Body request: PurchaseRequest)

    companion object {
        const val UPGRADE_PURCHASE = "purchase/upgrade"
    }
}
