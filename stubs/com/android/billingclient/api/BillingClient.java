// Stand-in for Google Play Billing's client: a store service this machine cannot reach. It connects
// at once, describes any product it is asked for (with no price), finds no purchases, and starts
// purchase flows that never complete, so the app always stays unpaid. Only a test may put
// purchases in `purchases` to play a paid user, or clear `reachable` to play a store that fails.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingClient {
    /** The purchases the store reports. Empty: nobody has paid. Set only by tests. */
    public static final List<Purchase> purchases = new ArrayList<>();

    /** Whether the store answers a connection. Set only by tests. */
    public static boolean reachable = true;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            return new StandInClient(listener);
        }
    }

    static final class StandInClient extends BillingClient {
        private boolean connected;

        StandInClient(PurchasesUpdatedListener listener) {
        }

        @Override
        public boolean isReady() {
            return connected;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            connected = reachable;
            listener.onBillingSetupFinished(new BillingResult(reachable ? BillingResponseCode.OK : BillingResponseCode.SERVICE_UNAVAILABLE, ""));
        }

        @Override
        public void endConnection() {
            connected = false;
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            List<ProductDetails> details = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.productList) {
                details.add(new ProductDetails(product.productId, product.productType));
            }
            listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), new QueryProductDetailsResult(details));
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            List<Purchase> found = new ArrayList<>();
            synchronized (purchases) {
                for (Purchase purchase : purchases) {
                    if (params.productType.equals(purchase.productType)) {
                        found.add(purchase);
                    }
                }
            }
            listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), found);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            synchronized (purchases) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                        purchase.acknowledge();
                        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
                        return;
                    }
                }
            }
            listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ERROR, "Unknown purchase token"));
        }

        /** The store sheet would open here; with no store it never completes a purchase. */
        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            return new BillingResult(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_UNAVAILABLE, "");
        }
    }
}
