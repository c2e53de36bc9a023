/*
 * Wraps the two arguments into one PurchaseRequest body and posts it through the endpoint. An
 * endpoint failure propagates to the caller unchanged.
 */
package com.welvavo.earhquake.dependencies.purchase.data.datasource

import com.welvavo.earhquake.dependencies.purchase.data.api.PurchaseEndpoint
import com.welvavo.main.request.PurchaseRequest

class PurchaseDataSource(
    private val endpoint: PurchaseEndpoint
) : PurchaseSource {

    override suspend fun upgradePurchase(webId: Int, token: String) =
        endpoint.upgradePurchase(PurchaseRequest(webId, token))
}
