/*
 * Returns what queryInAppPurchases gives for the fragment's billing client.
 */
package net.raltatia.category_notes.ui

import unnamed.queryInAppPurchases

suspend fun queryPurchasesCoroutine(activity: ActivityPurchase.PurchaseFragment): Any? = queryInAppPurchases(activity.mBillingClient)
