package unnamed

import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.PreferenceManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import net.raltatia.category_notes.ui.ActivityMain
import net.raltatia.category_notes.ui.ActivityPurchase
import net.raltatia.category_notes.ui.QueryResultCallback
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds

/**
 * Offers the purchase that removes the ads now and then (see [checkAndShowPromo]). As the
 * listener of its own store client it does nothing: purchases are made on the purchase screen.
 */
class PurchasePromoManager : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {}

    /**
     * Builds a client, asks it for the promotion text for [promoKey] within a timeout and
     * closes the client again.
     *
     * Returns the text, or null if the request failed.
     */
    suspend fun fetchPromoText(activity: FragmentActivity, promoKey: String): String? {
        val builder = BillingClient.newBuilder(activity.applicationContext)
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        builder.setListener(PurchasePromoManager())
        builder.enableAutoServiceReconnection()
        val client = builder.build()
        try {
            return withTimeoutOrNull(FETCH_TIMEOUT_MS.milliseconds) {
                client.queryPromotionText(promoKey)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        } finally {
            // Runs on success, failure, timeout and cancellation, so the client never outlives
            // this call.
            client.endConnection()
        }
    }

    /**
     * Checks whether the promotion may be shown, fetches its text and shows the dialog
     * built by [buildDialog].
     *
     * Dialog is not shown when:
     * - [availabilityChecker] returns true.
     * - The promotion has been shown [MAX_SHOW_COUNT] times already.
     * - The app was installed less than 30 days ago.
     * - The last show was less than 30 days ago.
     * - The activity is not in a state to show a dialog.
     * - The promotion text cannot be obtained.
     */
    suspend fun checkAndShowPromo(
        activity: FragmentActivity,
        promoKey: String,
        availabilityChecker: () -> Boolean,
        buildDialog: (String) -> DialogFragment,
    ) {
        val promoPrefs = PreferenceManager.getDefaultSharedPreferences(activity)

        if (availabilityChecker()) return

        val showCount = promoPrefs.getInt(PREFS_KEY_COUNT, 0)
        if (showCount >= MAX_SHOW_COUNT) return

        val now = System.currentTimeMillis()
        @Suppress("DEPRECATION")
        val installDate = try {
            activity.packageManager.getPackageInfo(activity.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            return
        }

        // A zero or future install time skips the promo. Installed 10 days ago gives 864,000,000
        // ms, below COOLDOWN_MS, so it returns.
        if (installDate !in 1..now || (now - installDate) < COOLDOWN_MS) return

        // Each show starts a new cooldown from the time it was shown
        if (showCount > 0) {
            val lastShownTime = promoPrefs.getLong(PREFS_KEY_LAST_SHOWN, 0)
            // With showCount above zero, a missing (0) or future timestamp blocks the promo rather
            // than bypassing the cooldown.
            if (lastShownTime !in 1..now || (now - lastShownTime) < COOLDOWN_MS) return
        }

        if (!canShowPurchasePromo(activity)) return

        val contentText = fetchPromoText(activity, promoKey) ?: return

        // The fetch may have suspended for up to FETCH_TIMEOUT_MS, so availability and activity
        // state are checked again.
        if (availabilityChecker()) return
        if (!canShowPurchasePromo(activity)) return

        try {
            val dialog = buildDialog(contentText)
            val fm = activity.supportFragmentManager
            dialog.showNow(fm, FRAGMENT_TAG)
            // showNow can return without a visible dialog; only a dialog actually on screen counts
            // toward MAX_SHOW_COUNT and the cooldown.
            if (dialog.dialog?.isShowing != true) return

            promoPrefs.edit {
                putInt(PREFS_KEY_COUNT, showCount + 1)
                // Taken after showing, not from now, so the next cooldown starts when the dialog
                // appeared.
                putLong(PREFS_KEY_LAST_SHOWN, System.currentTimeMillis())
            }
        } catch (e: IllegalStateException) {
        }
    }

    companion object {

        @JvmField
        val CLIENT_LISTENER = PurchasePromoManager()

        @JvmField
        val PROMOTION = PurchasePromoManager()

        private const val PREFS_KEY_COUNT = "purchase_promo_count"
        private const val PREFS_KEY_LAST_SHOWN = "purchase_promo_last_shown"
        const val FRAGMENT_TAG = "DIALOG_PURCHASE_PROMOTION"

        private const val MAX_SHOW_COUNT = 3

        private const val FETCH_TIMEOUT_MS = 10_000L

        /** 30 days in milliseconds */
        private const val COOLDOWN_MS = 30L * 24 * 60 * 60 * 1000

        /** Checks if the Activity is in an acceptable state to show a DialogFragment. */
        @JvmStatic
        fun canShowPurchasePromo(activity: FragmentActivity): Boolean {
            if (activity.isFinishing ||
                activity.isDestroyed ||
                activity.lifecycle.currentState != Lifecycle.State.RESUMED ||
                !activity.hasWindowFocus()) {
                return false
            }
            val fm = activity.supportFragmentManager
            if (fm.isStateSaved) {
                return false
            }

            // If there's already a dialog of this same type, bail.
            if (fm.findFragmentByTag(FRAGMENT_TAG) != null) return false

            // If another dialog is on screen, bail.
            for (frag in fm.fragments) {
                if (frag !is DialogFragment) continue
                val shownDialog = frag.dialog
                if (shownDialog != null && shownDialog.isShowing) {
                    return false
                }
            }
            return true
        }
    }
}

/**
 * The promotion text of the in-app product [productId] as the store offers it: its title, and its
 * price when the store gives one. Throws when the store can't be reached or doesn't know it.
 */
private suspend fun BillingClient.queryPromotionText(productId: String): String {
    val connected = suspendCancellableCoroutine { cont -> startConnection(ConnectionListener(cont)) }
    check(connected) { "Billing service unavailable" }
    val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
        .setProductType(BillingClient.ProductType.INAPP).build()
    val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
    val found = suspendCancellableCoroutine<Any?> { cont -> queryProductDetailsAsync(params, QueryResultCallback(cont)) }
    val details = (found as List<*>?)?.firstOrNull() as ProductDetails? ?: error("Unknown product $productId")
    val price = details.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()
    return if (price.isBlank()) details.title else "${details.title} ($price)"
}

/**
 * The main screen's lifecycle task: a second after each time the screen is resumed (its window takes
 * the focus just after), the remove-ads purchase is offered unless it is bought or the promotion's
 * rules hold it back.
 */
suspend fun offerRemoveAds(activity: ActivityMain) = activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    delay(1000)
    PurchasePromoManager.PROMOTION.checkAndShowPromo(activity, ActivityPurchase.PurchaseFragment.REMOVE_ADS,
        { activity.prefs.preferences.getBoolean("ads_removed", false) }) { text ->
        PurchasePromoDialog().apply { arguments = bundleOf("text" to text) }
    }
}
