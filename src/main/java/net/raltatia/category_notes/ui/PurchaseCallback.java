package net.raltatia.category_notes.ui;

import unnamed.BillingResponse;
import unnamed.BillingStateListener;
import unnamed.CoroutineHelper;
import unnamed.LifecycleScopes;

/**
 * When billing setup reports code 0, this loads products in the fragment's lifecycle scope. Other
 * codes and disconnects do nothing, and nothing retries.
 */
public final class PurchaseCallback implements BillingStateListener {
    public final ActivityPurchase.PurchaseFragment fragment;

    public PurchaseCallback(ActivityPurchase.PurchaseFragment purchaseFragment) {
        this.fragment = purchaseFragment;
    }

    @Override // unnamed.BillingStateListener
    public final void onSetupFinished(BillingResponse billingResponse) {
        billingResponse.getClass();
        if (billingResponse.responseCode == 0) {
            ActivityPurchase.PurchaseFragment purchaseFragment = this.fragment;
            CoroutineHelper.launch(LifecycleScopes.of(purchaseFragment), null, null, new LoadProductsAndRefreshCoroutine(purchaseFragment, null), 3);
        }
    }

    @Override // unnamed.BillingStateListener
    public final void onDisconnected() {
    }
}
