package net.raltatia.category_notes.ui;

import java.util.List;

import unnamed.BillingResponse;
import unnamed.BufferSource;
import unnamed.IncompleteState;
import unnamed.ProductQueryListener;
import unnamed.SuspendTask;

/**
 * Turns a product query callback into the resumption of a suspended task. Code 0 resumes with the
 * items; any other code resumes with null.
 */
public final class QueryResultCallback implements ProductQueryListener {
    public final SuspendTask task;

    public QueryResultCallback(SuspendTask suspendTask) {
        this.task = suspendTask;
    }

    @Override // unnamed.ProductQueryListener
    public final void onResponse(BillingResponse billingResponse, BufferSource bufferSource) {
        billingResponse.getClass();
        int i = billingResponse.responseCode;
        SuspendTask suspendTask = this.task;
        if (i == 0) {
            // Resumes only while the task is still incomplete, so a late or repeated response is
            // dropped.
            if (suspendTask.currentState() instanceof IncompleteState) {
                suspendTask.resumeWith((List) bufferSource.items);
            }
        } else if (suspendTask.currentState() instanceof IncompleteState) {
            suspendTask.resumeWith(null);
        }
    }
}
