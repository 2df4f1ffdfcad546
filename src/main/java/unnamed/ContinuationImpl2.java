/*
 * Continuation that re-enters DeferredResult.awaitResult after a suspension, carrying the resumed
 * value.
 */
package unnamed;

public final class ContinuationImpl2 extends ContinuationImpl3 {
    public DeferredResult delegate;
    public int label;
    public Object result;
    public int state;
    public final DeferredResult this$0;

    public ContinuationImpl2(DeferredResult deferredResult, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.this$0 = deferredResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state before handing this continuation back to awaitResult.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.awaitResult(this);
    }
}
