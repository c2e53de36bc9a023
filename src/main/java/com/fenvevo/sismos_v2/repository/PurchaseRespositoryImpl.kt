/*
 * Runs subscription billing for one activity. start connects to billing, registers a purchase flow
 * and loads inventory for one subscription SKU taken from resources; purchaseItem launches a
 * purchase through that flow. Results come back through onActivityResult and are saved as the
 * user's pro flag through UserUpgradeRepository. The inner callbacks then report to the stored
 * listener. start must run before any other method, because all three fields are lateinit.
 */
package com.fenvevo.sismos_v2.repository

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.fenvevo.sismos_v2.ApplicationBase
import com.fenvevo.sismos_v2.R
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.BillingException
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.ResponseCodes
import org.solovyev.android.checkout.Sku

class PurchaseRespositoryImpl(private val userUpgradeRepository: UserUpgradeRepository) :
    PurchaseRepository {

    /**
     * Created in start and reused by purchaseItem, onActivityResult and onDestroy; calling them
     * before start throws.
     */
    private lateinit var checkout: ActivityCheckout
    private lateinit var inventory: Inventory
    private lateinit var listener: PurchaseRepository.PurchaseSingleListener

    override fun start(activity: FragmentActivity, listener: PurchaseRepository.PurchaseSingleListener) {
        val idProductMonthly = activity.getString(R.string.id_producto_offer)
        checkout = Checkout.forActivity(activity, ApplicationBase.get(activity).billing)
        checkout.start()
        // Registers the flow that purchaseItem later reads through checkout.purchaseFlow.
        checkout.createPurchaseFlow(PurchaseResultListener())
        inventory = checkout.makeInventory()
        // Requests all purchases plus the one subscription SKU; InventoryLoadedCallback picks that
        // SKU out of the result.
        inventory.load(
            Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus(ProductTypes.SUBSCRIPTION, idProductMonthly),
            InventoryLoadedCallback(idProductMonthly)
        )
        this.listener = listener
    }

    override fun onActivityResult(requestCode: Int, responseCode: Int, intent: Intent?) {
        // The purchase flow only completes once the activity's result is passed on here.
        checkout.onActivityResult(requestCode, responseCode, intent)
    }

    override fun purchaseItem(id: String) {
        // Waits until billing is connected, so calling this right after start is fine.
        checkout.whenReady(object : Checkout.EmptyListener() {
            override fun onReady(requests: BillingRequests) {
                requests.purchase(
                    ProductTypes.SUBSCRIPTION,
                    id,
                    null,
                    checkout.purchaseFlow
                )
            }
        })
    }

    override fun onDestroy() {
        // Ends this activity's billing session; create a new one with start before using it again.
        checkout.stop()
    }

    /**
     * Decides the pro flag from each purchase outcome.
     */
    private inner class PurchaseResultListener : EmptyRequestListener<Purchase>() {
        override fun onSuccess(purchase: Purchase) {
            // here you can process or show the result
            if (purchase.state == Purchase.State.PURCHASED) {
                // Only a PURCHASED state notifies the listener; any other state clears the pro
                // flag without notifying it.
                userUpgradeRepository.updateUserIsPro(true)
                listener.onSuccessPurchase()
            } else {
                userUpgradeRepository.updateUserIsPro(false)
            }
        }

        override fun onError(response: Int, e: Exception) {
            // Owning the item already counts as pro. Any other error leaves the stored flag
            // unchanged.
            if (e is BillingException && e.response == ResponseCodes.ITEM_ALREADY_OWNED) {
                userUpgradeRepository.updateUserIsPro(true)
            }
        }
    }

    private inner class InventoryLoadedCallback(val productId: String) : Inventory.Callback {
        override fun onLoaded(products: Inventory.Products) {
            val prod = products.get(ProductTypes.SUBSCRIPTION)
            // Null when the loaded subscriptions do not include this ID; the listener gets the
            // null as is.
            val product: Sku? = prod.getSku(productId)
            listener.onInventoryLoaded(product)
        }
    }
}
