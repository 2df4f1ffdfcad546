/*
 * Runs productDetails acknowledgement on the IO dispatcher and passes the purchase to
 * handlePurchase only when that result is true.
 */
package net.raltatia.category_notes.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.android.billingclient.api.Purchase

suspend fun purchaseFlowStarter(activity: ActivityPurchase.PurchaseFragment, param: Purchase) {
    val acknowledgeres = withContext(Dispatchers.IO) { queryProductDetailsCoroutine(activity, param) } as Boolean
    if (acknowledgeres) activity.handlePurchase(param)
}
