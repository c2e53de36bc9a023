package com.welvavo.earhquake.dependencies.purchase.data.datasource

interface PurchaseSource {

    /**
     * Tells the purchase backend that the user webId holds the acknowledged purchase token.
     */
    suspend fun upgradePurchase(webId: Int, token: String)
}
