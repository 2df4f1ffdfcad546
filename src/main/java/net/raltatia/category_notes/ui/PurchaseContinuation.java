package net.raltatia.category_notes.ui;

import java.util.Iterator;

import unnamed.ContinuationImpl3;
import unnamed.FragmentManager;
import unnamed.PurchaseEntry;
import unnamed.PurchaseSource;

/**
 * Carries the locals of restorePurchases across suspensions, including the iterator and current
 * entry. The fragment gets this object back so it can continue.
 */
public final class PurchaseContinuation extends ContinuationImpl3 {
    public FragmentManager fragmentManager;
    public PurchaseSource source;
    public Iterator iterator;
    public PurchaseEntry entry;
    public Object result;
    public int label;
    public final ActivityPurchase.PurchaseFragment fragment;

    public PurchaseContinuation(ActivityPurchase.PurchaseFragment purchaseFragment, ContinuationImpl3 continuation) {
        super(continuation);
        this.fragment = purchaseFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This is the value delivered on resumption, which restorePurchases reads back.
        this.result = obj;
        // high bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.fragment.restorePurchases(this);
    }
}
