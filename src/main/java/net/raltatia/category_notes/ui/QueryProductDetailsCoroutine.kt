/*
 * Passes the fragment's billing client and the purchase to acknowledgePurchase, returning its
 * result as Any?.
 */
package net.raltatia.category_notes.ui

import com.android.billingclient.api.Purchase
import unnamed.acknowledgePurchase

suspend fun queryProductDetailsCoroutine(activity: ActivityPurchase.PurchaseFragment, param: Purchase): Any? = acknowledgePurchase(activity.mBillingClient, param)
