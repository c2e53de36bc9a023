/*
 * Callbacks a host activity implements to buy or open terms.
 */
package com.fenvevo.sismos_v2.ui.fragments.help

interface PurchaseCommunication {
    fun sendPurchase()
    fun openTermsConditions()
}
