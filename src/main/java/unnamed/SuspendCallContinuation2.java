/*
 * Continuation that keeps resume state for MatchState.run: on resumption it saves the outcome,
 * sets the top bit of label and calls run again with itself.
 */
package unnamed;

public final class SuspendCallContinuation2 extends ContinuationImpl3 {
    public MatchState savedReceiver;
    public SuspendLocal savedLocal;
    public int label;
    public Object result;
    public final MatchState invoker;

    public SuspendCallContinuation2(MatchState matchState, ContinuationImpl3 continuation) {
        super(continuation);
        this.invoker = matchState;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Stored before re-entry so run can pick up the resumed value.
        this.result = outcome;
        // Flags the call as a resumption before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.invoker.run(this);
    }
}
