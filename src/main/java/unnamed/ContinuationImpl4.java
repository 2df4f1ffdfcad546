/*
 * Continuation frame for a suspend call on coroutineDelegate: on resume it stores the result and
 * re-enters execute, passing itself as the continuation.
 */
package unnamed;

public final class ContinuationImpl4 extends ContinuationFrame {
    public final SuspendOperation coroutineDelegate;
    public int stateFlags;
    public Object invokeResult;
    public SuspendOperation savedChannel;
    public int[] savedSlots;

    public ContinuationImpl4(SuspendOperation operation, ContinuationHandle continuation) {
        super(continuation);
        this.coroutineDelegate = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.invokeResult = obj;
        // The sign bit of stateFlags is set before re-entry, so execute can tell a resumption from
        // a first call.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.coroutineDelegate.execute(null, this);
    }
}
