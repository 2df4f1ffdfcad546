/*
 * Continuation frame that stores the value it is resumed with, sets the top bit of label, and
 * re-enters the owner's emit with itself as the continuation.
 */
package unnamed;

public final class EmitContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public Object savedState;
    public final EmittingCollector owner;

    public EmitContinuation(EmittingCollector owner, ContinuationHandle continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
