/*
 * Suspending upgrade call for callers; PurchaseDataRepository implements it by delegation.
 */
package com.welvavo.earhquake.dependencies.purchase.data.repository

interface PurchaseRepository {

    suspend fun upgradePurchase(webId: Int, token: String)
}
