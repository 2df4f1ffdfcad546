package net.raltatia.category_notes.ui

import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ProductListRequest
import unnamed.ProductListRequestBuilder

suspend fun productListQueryCoroutine(activity: ActivityPurchase.PurchaseFragment): Any? = suspendCancellableCoroutine<Any?> { cont ->
    try {
        val billingClient = activity.mBillingClient
        val builder = ProductListRequestBuilder(22.toByte())
        builder.setProductList(activity.productIds)
        // A null list throws here, which the catch below turns into a null result.
        if (builder.productList == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        // The continuation goes to QueryResultCallback; on success this block never resumes it.
        billingClient.queryProductDetailsAsync(ProductListRequest(builder), QueryResultCallback(cont))
    } catch (e: Exception) {
        // On failure, resume with null unless the continuation has already completed
        if (cont.isActive) {
            cont.resumeWith(Result.success(null))
        }
    }
}
