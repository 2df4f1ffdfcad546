package net.raltatia.category_notes.ui

import unnamed.PurchaseParams
import unnamed.acknowledgePurchase

/**
 * Delegates to acknowledgePurchase; purchaseFlowStarter casts this result to Boolean.
 */
suspend fun queryProductDetailsCoroutine(activity: ActivityPurchase.PurchaseFragment, param: PurchaseParams): Any? = acknowledgePurchase(activity.mBillingClient, param)
