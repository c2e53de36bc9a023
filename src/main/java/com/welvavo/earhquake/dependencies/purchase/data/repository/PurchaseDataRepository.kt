/*
 * Passes each upgrade straight to its source with the same arguments, adding no caching, retry or
 * error handling.
 */
package com.welvavo.earhquake.dependencies.purchase.data.repository

import com.welvavo.earhquake.dependencies.purchase.data.datasource.PurchaseSource

class PurchaseDataRepository(
    private val source: PurchaseSource
) : PurchaseRepository {

    override suspend fun upgradePurchase(webId: Int, token: String) =
        source.upgradePurchase(webId, token)
}
