/*
 * Continuation frame for a suspending awaitResult call on DeferredResult. Its public fields hold
 * the values kept across a suspension. invokeSuspend stores the resumed value, flags the label and
 * re-enters awaitResult with this same frame.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendStateMachine
extends ContinuationImpl3 {
    public int resultLabel;
    public Object savedFirst;
    public Object savedSecond;
    public Serializable savedSerializable;
    public TaskState savedTaskState;
    public boolean savedFlag;
    public int savedInt;
    public Object result;
    public final DeferredResult this$0;

    public SuspendStateMachine(DeferredResult owner, ContinuationImpl3 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call
        this.resultLabel |= 0x80000000;
        return this$0.awaitResult(false, this);
    }
}
