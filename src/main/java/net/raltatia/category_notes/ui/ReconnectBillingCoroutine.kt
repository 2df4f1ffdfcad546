/*
 * Calls the fragment's restorePurchases in the caller's context, switching no dispatcher.
 */
package net.raltatia.category_notes.ui

suspend fun reconnectBillingCoroutine(activity: ActivityPurchase.PurchaseFragment) {
    activity.restorePurchases()
}
