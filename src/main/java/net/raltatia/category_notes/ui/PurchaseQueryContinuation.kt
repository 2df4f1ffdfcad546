package net.raltatia.category_notes.ui

import unnamed.pl1
import unnamed.qz1

class PurchaseQueryContinuation(
    val owner  : ActivityPurchase.PurchaseFragment,
    val params : qz1
) {
    /**
     * The result is typed Any, so callers must cast it.
     */
    suspend fun run() : Any
    { return pl1.q(owner.billingClient, params) }
}
