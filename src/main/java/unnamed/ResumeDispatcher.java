/*
 * Adapts a SuspendTask into a resume listener bound to an owning CoroutineScope: context, cancel
 * invocation, completion and resumeWith go straight to the task, while resume and tryResume first
 * clear or conditionally clear the owner's value and hand the task a Dispatch wrapping the owner.
 */
package unnamed;

public final class ResumeDispatcher implements CancelHandler, ResumeListener {
    public final CoroutineScope owner;
    public final SuspendTask delegate;

    public ResumeDispatcher(final CoroutineScope owner, final SuspendTask delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void invoke(final Scope2 scope2, final int n) {
        this.delegate.invoke(scope2, n);
    }

    @Override
    public final void resume(final Object o, final ContinuationStub continuationStub) {
        // The owner's value is cleared before the delegate resumes with Unit and a Dispatch whose
        // action refers back to this dispatcher.
        CoroutineScope.valueFieldUpdater.set(this.owner, null);

        final ActionDispatcher action = new ActionDispatcher(this.owner, this);
        final SuspendTask delegate = this.delegate;
        delegate.resumeImpl(Unit.INSTANCE, delegate.resumeMode, new Dispatch(action, (byte) 1));
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.context;
    }

    @Override
    public final SuspendResult tryResume(final Object o, final ContinuationStub continuationStub) {
        // The resume value must be Unit; any other type fails this cast with ClassCastException.
        final Unit unit = (Unit) o;
        final SuspendResult result = this.delegate.tryResumeImpl(unit, new Dispatch(this.owner, this));
        // The owner's value is cleared only when tryResumeImpl returns a result; a null result
        // leaves it untouched.
        if (result != null) {
            CoroutineScope.valueFieldUpdater.set(this.owner, null);
        }
        return result;
    }

    @Override
    public final void onComplete(final Object o) {
        this.delegate.onComplete(o);
    }

    @Override
    public final void resumeWith(final Object o) {
        this.delegate.resumeWith(o);
    }
}
