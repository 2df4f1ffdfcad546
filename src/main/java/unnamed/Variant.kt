/*
 * Syncs messaging topic subscriptions with the current locale and sets a remove-ads flag from
 * billing purchases, both stored through AppPreferences. updateFcmTopics builds the wanted topics,
 * applies only the difference from the saved set, and saves the new set after every call succeeds.
 * checkRemoveAds connects a BillingClient, then calls queryInAppPurchases and acknowledgePurchase,
 * each of which turns a callback into a suspend result through a CancellableContinuation resumed
 * by one of the listener classes. Billing failures become false or an empty list rather than
 * exceptions.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import net.raltatia.category_notes.MyApplication
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

suspend fun updateFcmTopics(application: MyApplication): Any? {
    val locale1 = application.resources.configuration.locales[0]
    val locale2 = Locale.getDefault()

    // Normalize a package name
    val normalizedPackageName = application.packageName
        .replace('.', '_')
        .lowercase(Locale.ROOT)

    // Normalize the language code
    val languageCode =
        when (val rawLang = locale1.language.lowercase(Locale.ROOT)) {
            "in" -> "id"
            "iw" -> "he"
            "ji" -> "yi"
            else -> rawLang
        }

    // Get a country code
    val countryCode = locale1.country
        .takeUnless { it.isBlank() }
        ?: locale2.country
    // Example: language "in" becomes "id"; a blank configuration country falls back to the default
    // locale's, say "DE" giving "de", and if both are blank no country topic is added.
    val normalizedCountryCode = countryCode
        .lowercase(Locale.ROOT)

    // Calculate new topics
    val newTopicsSet = buildSet {
        // With package name "a.B" and that example the set is a_b_all, a_b_country_de and
        // a_b_lang_id; the _all topic is always present.
        add("${normalizedPackageName}_all")
        if (!normalizedCountryCode.isBlank()) {
            add("${normalizedPackageName}_country_$normalizedCountryCode")
        }
        if (!languageCode.isBlank()) {
            add("${normalizedPackageName}_lang_$languageCode")
        }
    }

    // Get old topics
    val settings = AppPreferences(application)
    val storedTopics = settings.preferences.getStringSet("fcm_topics", emptySet())
    // A missing or null stored set counts as empty, so a first run subscribes every new topic and
    // unsubscribes none.
    val oldTopicsSet = (storedTopics ?: emptySet()).toSet()

    // Stored {x_all, x_lang_en} and new {x_all, x_lang_de} subscribe x_lang_de and unsubscribe
    // x_lang_en.
    val topicsToSubscribe = newTopicsSet - oldTopicsSet
    val topicsToUnsubscribe = oldTopicsSet - newTopicsSet

    // await throws when a task fails, which stops at that topic and skips the save, so the old
    // stored set makes the next call retry the whole diff.
    runCatching {
        // Subscribe newly added ones
        for (topic in topicsToSubscribe) {
            FirebaseMessaging.getInstance()
                .subscribeToTopic(topic)
                .await()
        }

        // Unsubscribe removed ones
        for (topic in topicsToUnsubscribe) {
            FirebaseMessaging.getInstance()
                .unsubscribeFromTopic(topic)
                .await()
        }

        settings.preferences.edit()
            .putStringSet("fcm_topics", newTopicsSet.toSet())
            .apply()
    }.exceptionOrNull()?.let {
        Log.w("FCM", "Failed to update FCM topics", it)
    }
    return Unit
}

/**
 * Only steps that complete write the flag; a failed connection or any thrown billing error leaves
 * it as stored.
 */
suspend fun checkRemoveAds(context: Context): Any? {
    try {
        val builder = BillingClient.newBuilder(context)
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        builder.setListener { _, _ -> }
        builder.enableAutoServiceReconnection()
        val client: BillingClient = builder.build()

        // Suspends until ConnectionListener reports setup or a disconnect; a throw from
        // startConnection itself resumes with false.
        val connected = suspendCancellableCoroutine<Boolean> { cont ->
            try {
                client.startConnection(ConnectionListener(cont))
            } catch (e: Exception) {
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
        }

        if (connected) {
            val settings = AppPreferences(context)
            val purchases = queryInAppPurchases(client) as List<*>
            // A failed query also yields an empty list, so it clears the flag too; a non-empty
            // list without the remove-ads product leaves the flag untouched.
            if (purchases.isEmpty()) {
                settings.setAdsRemoved(false)
            } else {
                for (item in purchases) {
                    val purchase = item as Purchase
                    // Every purchase is acknowledged or checked first; if several carry the
                    // remove-ads product, the last result wins.
                    val acknowledged = acknowledgePurchase(client, purchase) as Boolean
                    for (product in purchase.products) {
                        if (product as String == "category_notes.remove_ads") {
                            settings.setAdsRemoved(acknowledged)
                        }
                    }
                }
            }
        }
        client.endConnection()
    } catch (e: Exception) {
        // Billing failures leave the stored state unchanged
    }
    return Unit
}

/**
 * Resumes with the purchase list, or an empty list when the call throws; cancellation is rethrown
 * instead.
 */
suspend fun queryInAppPurchases(client: BillingClient): Any? {
    return suspendCancellableCoroutine<Any?> { cont ->
        try {
            val listener = QueryPurchasesListener(cont)
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), listener)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (cont.isActive) {
                cont.resume(ArrayList<Any?>())
            }
        }
    }
}

/**
 * Resumes true for an already acknowledged purchase without a request, false for a pending one or
 * any error, and otherwise with the outcome of the acknowledge request.
 */
suspend fun acknowledgePurchase(client: BillingClient, purchase: Purchase): Any? {
    return suspendCancellableCoroutine<Any?> { cont ->
        try {
            val json: JSONObject = JSONObject(purchase.originalJson)
            // Purchase state 4 marks a pending purchase
            if (json.optInt("purchaseState", 1) != 4) {
                if (json.optBoolean("acknowledged", true)) {
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                } else {
                    val token: String = json.optString("token", json.optString("purchaseToken"))
                        ?: throw IllegalArgumentException("Purchase token must be set")
                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
                    client.acknowledgePurchase(params, AcknowledgeListener(cont))
                }
            } else if (cont.isActive) {
                cont.resume(false)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (cont.isActive) {
                cont.resume(false)
            }
        }
    }
}

/** Resumes with whether the billing connection came up. */
class ConnectionListener(private val cont: CancellableContinuation<Boolean>) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        // isActive prevents a second resume, which would throw, for example when a disconnect
        // follows a finished setup.
        if (cont.isActive) cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
    }

    override fun onBillingServiceDisconnected() {
        if (cont.isActive) cont.resume(false)
    }
}

/** Resumes with the purchases found, or an empty list when the query failed. */
class QueryPurchasesListener(private val cont: CancellableContinuation<Any?>) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        if (cont.isActive) {
            cont.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else ArrayList<Any?>())
        }
    }
}

/** Resumes with whether the purchase was acknowledged. */
class AcknowledgeListener(private val cont: CancellableContinuation<Any?>) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (cont.isActive) cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
    }
}
