/*
 * Completion handler that resumes the held task with Marker.INSTANCE when it fires.
 */
package unnamed;

public final class ContinuationResumer extends CompletionNode {
    public final SuspendTask continuation;

    public ContinuationResumer(SuspendTask continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean onCancelling() {
        return false;
    }

    /**
     * The cause is ignored, so failure and normal completion resume alike.
     */
    @Override
    public final void handle(Throwable cause) {
        this.continuation.resumeWith(Marker.INSTANCE);
    }
}
