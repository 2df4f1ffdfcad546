/*
 * Suspension state for DeferredResult.await: invokeSuspend stores the resumed value, sets the high
 * bit of label and calls await again with this continuation.
 */
package unnamed;

public final class DeferredResultContinuation extends ContinuationImpl3 {
    public Object result; public DeferredResult receiver; public ResumeHandle context; public Object input; public int label;

    public final DeferredResult owner;

    public DeferredResultContinuation(DeferredResult owner, ContinuationImpl3 consumer) {
        super(consumer);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        input = arg;
        label |= 0x80000000;
        return this.owner.await(null, this);
    }
}
