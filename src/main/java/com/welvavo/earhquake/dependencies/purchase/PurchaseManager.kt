/*
 * Contract for a lifecycle-aware purchase manager: an activity and a result listener are given
 * first, then products are loaded, a purchase is launched and ownership is checked.
 */
package com.welvavo.earhquake.dependencies.purchase

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver

interface PurchaseManager : DefaultLifecycleObserver {

    fun provideActivity(activity: FragmentActivity)
    fun attachPurchaseListener(listener: PurchaseResultListener)

    suspend fun loadInventorySkus()
    fun purchaseItem()
    suspend fun verifyPurchaseAvailable() : Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Do nothing by default
    }

    /**
     * Every callback has an empty default, so listeners override only the events they handle.
     */
    interface PurchaseResultListener {
        fun onSkuAlreadyOwned() {}
        fun onCancelPurchase() {}
        fun onFailedPurchase(exception: Exception? = null) {}
        fun onSuccessPurchase() {}

        fun showSkuProducts(sku: Sku) {}
        fun billingSetupFinished() {}
    }
}
