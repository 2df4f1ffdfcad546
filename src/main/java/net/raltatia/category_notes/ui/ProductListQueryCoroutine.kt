package net.raltatia.category_notes.ui

import kotlinx.coroutines.suspendCancellableCoroutine
import com.android.billingclient.api.QueryProductDetailsParams

suspend fun productListQueryCoroutine(activity: ActivityPurchase.PurchaseFragment): Any? = suspendCancellableCoroutine<Any?> { cont ->
    try {
        val billingClient = activity.mBillingClient
        val builder = QueryProductDetailsParams.newBuilder()
        builder.setProductList(activity.productIds)
        // An empty list throws in build(), which the catch below turns into a null result.
        // The continuation goes to QueryResultCallback; on success this block never resumes it.
        billingClient.queryProductDetailsAsync(builder.build(), QueryResultCallback(cont))
    } catch (e: Exception) {
        // On failure, resume with null unless the continuation has already completed
        if (cont.isActive) {
            cont.resumeWith(Result.success(null))
        }
    }
}
