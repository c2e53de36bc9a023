// Stand-in for billing-ktx (com.android.billingclient:billing-ktx 5.1.0), not served here: the
// suspend form of the served billing client's product details query.
package com.android.billingclient.api

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** What queryProductDetailsAsync answers: the result and the details found (null if none). */
data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

/** Suspends until the billing client answers the query. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { continuation ->
        queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (continuation.isActive) {
                continuation.resume(ProductDetailsResult(billingResult, productDetailsList))
            }
        }
    }
