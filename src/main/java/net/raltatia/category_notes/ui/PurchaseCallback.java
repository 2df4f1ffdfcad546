/*
 * Waits for the billing client to connect and, on success, starts loading the purchase fragment's
 * products in a coroutine.
 */
package net.raltatia.category_notes.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PurchaseCallback implements BillingClientStateListener {
    public final ActivityPurchase.PurchaseFragment fragment;

    public PurchaseCallback(ActivityPurchase.PurchaseFragment purchaseFragment) {
        this.fragment = purchaseFragment;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResponse) {
        // Response code 0 is the billing library's OK code; any other setup result launches
        // nothing.
        if (billingResponse.getResponseCode() == 0) {
            ActivityPurchase.PurchaseFragment purchaseFragment = this.fragment;
            // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
            // fragment is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(purchaseFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> LoadProductsAndRefreshCoroutineKt.loadProductsAndRefreshCoroutine(purchaseFragment, cont));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
