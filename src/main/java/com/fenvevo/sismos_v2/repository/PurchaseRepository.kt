/*
 * Contract for subscription billing tied to one activity. The activity calls start first, forwards
 * its activity results, and calls onDestroy at the end.
 */
package com.fenvevo.sismos_v2.repository

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.solovyev.android.checkout.Sku

interface PurchaseRepository {
    fun start(activity: FragmentActivity, listener: PurchaseSingleListener)
    fun onActivityResult(requestCode: Int, responseCode: Int, intent: Intent?)
    fun purchaseItem(id: String)
    fun onDestroy()

    interface PurchaseSingleListener {
        // Has an empty default, so implementers only have to handle inventory loading.
        fun onSuccessPurchase() {}
        fun onInventoryLoaded(product: Sku?)
    }
}
