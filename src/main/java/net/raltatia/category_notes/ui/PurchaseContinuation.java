/*
 * Holds the suspended state of PurchaseFragment.restorePurchases, which is re-entered with this
 * object on each resumption after the incoming value is stored in result.
 */
package net.raltatia.category_notes.ui;

import androidx.fragment.app.FragmentManager;
import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseContinuation extends ContinuationImpl {
    public FragmentManager fragmentManager;
    /**
     * The list, its iterator and the current purchase are kept here so a loop over purchases can
     * continue after a suspension.
     */
    public List source;
    public Iterator iterator;
    public Purchase entry;
    public Object result;
    public int label;
    public final ActivityPurchase.PurchaseFragment fragment;

    public PurchaseContinuation(ActivityPurchase.PurchaseFragment purchaseFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = purchaseFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.fragment.restorePurchases(this);
    }
}
