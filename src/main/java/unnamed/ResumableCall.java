/*
 * Continuation that, on resume, stores the value received, sets the sign bit of label and hands
 * itself back to owner.resume. It returns whatever that call returns.
 */
package unnamed;

public final class ResumableCall extends ContinuationImpl3 {
    public DeferredResult delegate;
    public Chain continuation;
    public Object result;
    public final DeferredResult owner;
    public int label;

    public ResumableCall(DeferredResult owner, ContinuationImpl3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.resume(this);
    }
}
