/*
 * Turns the billing library's product details callback into the result of a suspended coroutine:
 * the product details list when the response code is 0, and null for any other code.
 */
package net.raltatia.category_notes.ui;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import kotlinx.coroutines.CancellableContinuation;

public final class QueryResultCallback implements ProductDetailsResponseListener {
    public final CancellableContinuation task;

    public QueryResultCallback(CancellableContinuation suspendTask) {
        this.task = suspendTask;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResponse, QueryProductDetailsResult result) {
        int responseCode = billingResponse.getResponseCode();
        CancellableContinuation suspendTask = this.task;
        if (responseCode == 0) {
            // isActive is checked so a coroutine that was already cancelled or resumed is not
            // resumed again.
            if (suspendTask.isActive()) {
                suspendTask.resumeWith(result.getProductDetailsList());
            }
        } else if (suspendTask.isActive()) {
            suspendTask.resumeWith(null);
        }
    }
}
