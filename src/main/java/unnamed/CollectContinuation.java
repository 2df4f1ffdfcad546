/*
 * Holds the resumable state of a suspended flow collection, meaning the resume value, a state
 * label and spilled locals, and re-enters flow.collect with itself when resumed.
 */
package unnamed;

public final class CollectContinuation extends ContinuationImpl3 {
    public Object result;
    public int label;
    public Framable frame;
    public Throwable spilledThrowable;
    public long spilledLong;

    public final Flow flow;

    public CollectContinuation(final Flow flow, final Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label flags the call as a resumption of this continuation rather
        // than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
