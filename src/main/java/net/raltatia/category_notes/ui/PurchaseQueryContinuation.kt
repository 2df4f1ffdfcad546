/*
 * Acknowledges the given purchase with the fragment's mBillingClient; a null result makes run
 * throw NullPointerException.
 */
package net.raltatia.category_notes.ui

import com.android.billingclient.api.Purchase
import unnamed.acknowledgePurchase

class PurchaseQueryContinuation(
    val owner  : ActivityPurchase.PurchaseFragment,
    val params : Purchase
) {
    suspend fun run() : Any
    { return acknowledgePurchase(owner.mBillingClient, params)!! }
}
