/*
 * Holds the resume state for TaskRunner2.run, with fields for run's intermediate values. Each
 * resume saves the incoming value in result, sets the sign bit of label, and calls run again with
 * this object as its continuation.
 */
package unnamed;

public final class SuspendTaskContinuation extends BaseContinuation {
    public final TaskRunner2 runner;
    public DeferredResult deferred;
    public DummyTask job;
    public Object firstTemp;
    public Object secondTemp;
    public Object thirdTemp;
    public Object result;
    public int label;

    public SuspendTaskContinuation(TaskRunner2 runner, BaseContinuation completion) {
        super(completion);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.runner.run(null, this);
    }
}
