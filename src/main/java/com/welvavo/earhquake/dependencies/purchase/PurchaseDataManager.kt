/*
 * Sells a single subscription product through Play Billing, caching its details and reporting each
 * outcome to the inherited result listener. onCreate builds the billing client and starts
 * connecting; a dropped connection reconnects at once, and a successful setup notifies the
 * listener. loadInventorySkus queries the product, caches the raw result and a mapped Sku, and
 * purchaseItem then launches the billing flow from that cached result, so it needs loading first.
 * Purchases that come back as purchased are acknowledged and then passed to upgradePurchase with
 * their token. verifyPurchaseAvailable checks for an existing subscription in the purchased state.
 */
package com.welvavo.earhquake.dependencies.purchase

import androidx.lifecycle.LifecycleOwner

import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.dependencies.purchase.data.repository.PurchaseRepository
import com.welvavo.sosmex.lib.manager.CacheManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PurchaseDataManager(
    purchaseRepository: PurchaseRepository,
    userRepository: UserRepository,
    private val cacheManager: CacheManager
) : BasePurchaseDataManager(purchaseRepository, userRepository, cacheManager), PurchasesUpdatedListener,
    BillingClientStateListener {

    companion object {
        /**
         * Cache key for the raw product query result.
         */
        const val PRODUCT_INFO_RESULT = "product_info_result"
    }

    /**
     * When true, purchaseItem returns without launching; billingResultProcess sets it back to
     * false after each launch result.
     */
    private var alreadyLaunched = false

    /**
     * Assigned in onCreate, so any billing call made before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Reads and writes go through cacheManager. The getter yields null if the entry is missing or
     * has another type, and assigning null leaves the cached entry as it was.
     */
    var productDetailsResult: ProductDetailsResult?
        get() = cacheManager[PRODUCT_INFO_RESULT] as? ProductDetailsResult
        set(value) = value?.let { cacheManager.add(PRODUCT_INFO_RESULT, it) } ?: Unit

    override suspend fun loadInventorySkus() {
        // An already mapped Sku skips the Play query, and the listener gets the cached one.
        cacheSkuProductInfo?.let {
            listenerPurchaseResult?.showSkuProducts(it)
            return
        }

        // The only product queried is the subscription whose id comes from the id_product_offer
        // string resource.
        val skuList =
            ArrayList<QueryProductDetailsParams.Product>().apply {
                add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(activity.getString(R.string.id_product_offer))
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            }

        // A suspending extension that returns only when Play answers the query.
        val details = billingClient.queryProductDetails(
            QueryProductDetailsParams.newBuilder()
                .apply { setProductList(skuList) }
                .build()
        )

        // Stored even when the list is empty or null, so purchaseItem reads whatever this query
        // returned.
        productDetailsResult = details

        // A null list notifies the listener of nothing. An empty list is reported as a failure
        // carrying the cancel message.
        productDetailsResult?.productDetailsList?.let {
            if (it.isEmpty()) {
                listenerPurchaseResult?.onFailedPurchase(Exception(activity.getString(R.string.message_action_cancel)))
                return
            }

            // Only the first product is mapped; transform takes the price from its first offer's
            // first pricing phase.
            it.first().transform().also { itemSku ->
                cacheSkuProductInfo = itemSku
                listenerPurchaseResult?.showSkuProducts(itemSku)
            }
        }
    }

    override fun purchaseItem() {
        if (alreadyLaunched) {
            return
        }

        // first() throws NoSuchElementException if the cached list is empty.
        val product = productDetailsResult?.productDetailsList?.first()
        val offer = product?.subscriptionOfferDetails?.first()

        val productParams = listOf(
            if (product != null && offer != null) {
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .apply {
                        setProductDetails(product)
                        // The offer token selects which subscription offer is charged, which here
                        // is always the first offer.
                        setOfferToken(offer.offerToken)
                    }
                    .build()
            } else {
                null
            }
        )

        val builder = BillingFlowParams.newBuilder().apply {
            setProductDetailsParamsList(productParams)
        }.build()

        // Launching returns only the immediate result, which billingResultProcess handles; the
        // actual purchase arrives later in onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, builder).also { billingResultProcess(it) }
    }

    override suspend fun verifyPurchaseAvailable(): Boolean {
        // Turns the callback into a suspend result that resumes once. It is true only if the query
        // succeeded and at least one subscription is PURCHASED; pending purchases do not count.
        return suspendCoroutine { continuation ->
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ) { result, purchases ->
                continuation.resume(
                    result.responseCode == BillingClient.BillingResponseCode.OK &&
                        purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                )
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (billingResult.responseCode) {
            // ITEM_ALREADY_OWNED is handled like OK, so owned purchases are acknowledged as well.
            // Purchases still pending are filtered out. Any other response code notifies no one.
            BillingClient.BillingResponseCode.OK, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchases
                    ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    ?.forEach { acknowledgePurchase(it) }
            }
            BillingClient.BillingResponseCode.USER_CANCELED, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                listenerPurchaseResult?.onCancelPurchase()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Passes this again as the state listener, so the new setup result returns to
        // onBillingSetupFinished.
        billingClient.startConnection(this@PurchaseDataManager)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only a successful setup reaches the listener; a failed setup reports nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            listenerPurchaseResult?.billingSetupFinished()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The client uses the inherited activity as context, so the activity must be available
        // before this lifecycle callback runs.
        billingClient =
            BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        billingClient.startConnection(this@PurchaseDataManager)
    }

    private fun billingResultProcess(billingResult: BillingResult) {
        // OK reports nothing here because its outcome comes through onPurchasesUpdated; other
        // codes are ignored.
        when(billingResult.responseCode) {
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                listenerPurchaseResult?.onSkuAlreadyOwned()
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.USER_CANCELED -> {
                listenerPurchaseResult?.onCancelPurchase()
            }
        }

        // Reset whatever the response code is.
        alreadyLaunched = false
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // With no listener attached, the purchase is not acknowledged at all.
        listenerPurchaseResult?.let { resultListener ->
            billingClient.acknowledgePurchase(params) { billingResult ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Success is reported only if the returned job has already completed or
                        // been cancelled at the moment of checking.
                        upgradePurchase(purchase.purchaseToken).let { upgradeJob ->
                            if (upgradeJob.isCompleted || upgradeJob.isCancelled) {
                                resultListener.onSuccessPurchase()
                            }
                        }
                    }
                    // Any other acknowledge code is not reported.
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        resultListener.onCancelPurchase()
                    }
                }
            }
        }
    }
}
