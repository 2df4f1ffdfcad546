/*
 * Queries products on the IO dispatcher, stores the result on the fragment, then calls
 * updateRemoveAdsPreference back in the caller's context.
 */
package net.raltatia.category_notes.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadProductsAndRefreshCoroutine(activity: ActivityPurchase.PurchaseFragment) {
    activity.productDetails = withContext(Dispatchers.IO) { productListQueryCoroutine(activity) } as MutableList<Any?>?
    activity.updateRemoveAdsPreference()
}
