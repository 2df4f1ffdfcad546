/*
 * Holds the saved state for one suspended call of DeferredResult.execute. On resume, invokeSuspend
 * stores the incoming result, sets the sign bit of label and re-enters execute with this same
 * object.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl3 {
    public final DeferredResult source;
    public int label;
    public Object result;
    public DeferredResult savedSource;
    public Chain savedChain;

    public SuspendingContinuation(DeferredResult deferredResult, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.source = deferredResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.execute(this);
    }
}
