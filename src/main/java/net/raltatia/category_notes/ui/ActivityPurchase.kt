/*
 * Sells and restores the one in-app product that removes the ads. The fragment builds and connects
 * a BillingClient when its preferences are made and ends the connection in onDestroy. buy and
 * updateRemoveAdsPreference read productDetails; until its first element is a ProductDetails, the
 * item stays disabled and buy returns without action. The ads_removed flag, written through
 * prefs.setAdsRemoved, drives the item's summary. Purchases reported by the billing listener each
 * go to purchaseFlowStarter in their own coroutine, and restorePurchases recomputes the flag from
 * the queried purchases.
 */
package net.raltatia.category_notes.ui

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.raltatia.category_notes.R
import unnamed.BasePreferenceFragment
import unnamed.UiUtils

/**
 * The purchase that removes the ads: its product, buying it, and restoring earlier purchases.
 */
class ActivityPurchase : PreferenceScreenActivity(R.string.pref_purchase) {

    override fun newFragment() = PurchaseFragment()

    class PurchaseFragment : BasePreferenceFragment() {
        lateinit var mBillingClient: BillingClient
        // A single one-time (INAPP) product, identified by REMOVE_ADS.
        val productIds: List<QueryProductDetailsParams.Product> = listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId(REMOVE_ADS)
                .setProductType(BillingClient.ProductType.INAPP).build()
        )
        // Only the first element is used, and only when it is a ProductDetails.
        var productDetails: MutableList<Any?>? = null

        override fun onCreatePreferences(rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_purchase, rootKey)
            findPreference<Preference>("remove_ads")?.setOnPreferenceClickListener { buy(); true }
            findPreference<Preference>("restore_purchases")?.setOnPreferenceClickListener {
                // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
                // destroyed.
                lifecycleScope.launch { RestorePurchasesTask(this@PurchaseFragment).run() }
                true
            }
            // Purchases are handled only when the response is OK and the list is non-null, so
            // cancelled or failed flows do nothing. The Billing library requires pending purchases
            // to be enabled before build(); here they are enabled for one-time products.
            mBillingClient = BillingClient.newBuilder(requireContext())
                .setListener { result, purchases ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                        // One coroutine per reported purchase.
                        for (purchase in purchases) lifecycleScope.launch { purchaseFlowStarter(this@PurchaseFragment, purchase) }
                    }
                }
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()
            // Called before connecting, so with no details yet the item starts disabled.
            updateRemoveAdsPreference()
            // Connects asynchronously; PurchaseCallback receives the outcome.
            mBillingClient.startConnection(PurchaseCallback(this))
        }

        override fun onDestroy() {
            // The client may not exist if onDestroy runs without onCreatePreferences having built
            // it.
            if (this::mBillingClient.isInitialized) mBillingClient.endConnection()
            super.onDestroy()
        }

        private fun buy() {
            // Returns silently while no product details have been loaded.
            val details = productDetails?.firstOrNull() as? ProductDetails ?: return
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
            ).build()
            // The outcome arrives at the purchases listener set on the client, not here.
            mBillingClient.launchBillingFlow(requireActivity(), params)
        }

        /** The remove-ads item: the product as the store names it, and whether it is bought. */
        fun updateRemoveAdsPreference() {
            val item = findPreference<Preference>("remove_ads") ?: return
            val details = productDetails?.firstOrNull() as? ProductDetails
            val removed = prefs.preferences.getBoolean("ads_removed", false)
            if (details != null) item.title = details.title
            val price = details?.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()
            // A bought product shows the removed message; otherwise a price such as "€1.99" gives
            // the not-removed message followed by " (€1.99)".
            item.summary = when {
                removed -> getString(R.string.msg_ads_removed)
                price.isNotBlank() -> getString(R.string.msg_ads_not_removed) + " (" + price + ")"
                else -> getString(R.string.msg_ads_not_removed)
            }
            // Enabled only once details are loaded and the ads are not yet removed.
            item.isEnabled = details != null && !removed
        }

        /** An acknowledged purchase of the remove-ads product removes the ads. */
        fun handlePurchase(purchase: Purchase) {
            // Only the product ids are checked here; a purchase without REMOVE_ADS changes
            // nothing.
            if (REMOVE_ADS in purchase.products) {
                prefs.setAdsRemoved(true)
                updateRemoveAdsPreference()
                UiUtils.showToast(requireContext(), getString(R.string.msg_ads_removed), Toast.LENGTH_SHORT)
            }
        }

        /** Looks the purchases up again: the flag follows whether remove-ads is among them. */
        suspend fun restorePurchases() {
            // The helper's result is untyped and is cast to a list.
            val purchases = withContext(Dispatchers.IO) { queryPurchasesCoroutine(this@PurchaseFragment) } as List<*>
            var removed = false
            for (item in purchases) {
                val purchase = item as Purchase
                // Each purchase is checked one after another on the IO dispatcher.
                val acknowledged = withContext(Dispatchers.IO) { queryProductDetailsCoroutine(this@PurchaseFragment, purchase) } as Boolean
                if (acknowledged && REMOVE_ADS in purchase.products) removed = true
            }
            // The flag is overwritten with the result: with no matching acknowledged purchase it
            // becomes false, even if it was true before.
            prefs.setAdsRemoved(removed)
            updateRemoveAdsPreference()
            val message = if (removed) R.string.msg_ads_removed else R.string.msg_no_purchases
            UiUtils.showToast(requireContext(), getString(message), Toast.LENGTH_SHORT)
        }

        companion object {
            /**
             * Must match the product id used in queries and purchases.
             */
            const val REMOVE_ADS = "category_notes.remove_ads"
        }
    }
}
