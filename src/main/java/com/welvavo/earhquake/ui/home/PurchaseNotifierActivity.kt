/*
 * Base activity that takes billing callbacks from an injected PurchaseManager and relays them to
 * attached fragments that implement the same listener. Billing setup completion also triggers a
 * delayed check in the subclass, and a successful purchase is handled here rather than forwarded.
 */
package com.welvavo.earhquake.ui.home

import androidx.lifecycle.lifecycleScope
import com.welvavo.earhquake.R
import com.welvavo.earhquake.dependencies.purchase.PurchaseManager
import com.welvavo.earhquake.dependencies.purchase.Sku
import com.welvavo.earhquake.ui.base.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class PurchaseNotifierActivity : BaseActivity(), PurchaseManager.PurchaseResultListener {

    protected val purchaseManager: PurchaseManager by inject()

    /**
     * A lambda, so each call re-reads the fragment manager and picks up fragments added or removed
     * since the last call.
     */
    private val purchaseListenerFragments = { supportFragmentManager.fragments.filterIsInstance<PurchaseManager.PurchaseResultListener>() }

    override fun billingSetupFinished() {
        // launch returns at once, so fragments are notified before this two-second-delayed check
        // runs, and the coroutine is cancelled if the lifecycle is destroyed first.
        lifecycleScope.launch {
            // give the activity some time before checking the purchases
            delay(2000)
            verifyPurchaseAvailable()
        }
        purchaseListenerFragments().forEach { it.billingSetupFinished() }
    }

    abstract suspend fun verifyPurchaseAvailable()

    override fun onCancelPurchase() {
        purchaseListenerFragments().forEach { it.onCancelPurchase() }
    }

    override fun onSkuAlreadyOwned() {
        purchaseListenerFragments().forEach { it.onSkuAlreadyOwned() }
    }

    override fun onFailedPurchase(exception: Exception?) {
        purchaseListenerFragments().forEach { it.onFailedPurchase(exception) }
    }

    /**
     * Not forwarded to fragments; the manager's own verification runs instead.
     */
    override fun onSuccessPurchase() {
        snackBarBuilder.showSuccess(getString(R.string.message_success_purchase))
        lifecycleScope.launch {
            // verify changes
            purchaseManager.verifyPurchaseAvailable()
        }
    }

    override fun showSkuProducts(sku: Sku) {
        purchaseListenerFragments().forEach { it.showSkuProducts(sku) }
    }
}
