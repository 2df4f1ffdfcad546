/*
 * Runs the fragment's restorePurchases as a suspending task.
 */
package net.raltatia.category_notes.ui

class RestorePurchasesTask(
    val owner : ActivityPurchase.PurchaseFragment
)
{
    suspend fun run() { owner.restorePurchases() }
}
