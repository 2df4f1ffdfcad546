/*
 * Suspend lambda with a kind byte that selects a branch. Both kinds return Marker.INSTANCE after a
 * failure check.
 */
package unnamed;

public final class SuspendWrapper extends SuspendLambda implements SuspendAction {
    public final byte kind;

    public SuspendWrapper(int arity, Continuation continuation, byte kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch builds a fresh wrapper of the same kind, checks Marker.INSTANCE, and returns
        // it.
        switch (this.kind) {
            case 0:
                new SuspendWrapper(1, (Continuation) obj, (byte) 0);
                ResultHelper2.throwOnFailure(Marker.INSTANCE);
                return Marker.INSTANCE;
            default:
                new SuspendWrapper(1, (Continuation) obj, (byte) 1);
                ResultHelper2.throwOnFailure(Marker.INSTANCE);
                return Marker.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if the resumed value is a failure; otherwise the lambda
        // completes with Marker.INSTANCE.
        switch (this.kind) {
            case 0:
                ResultHelper2.throwOnFailure(obj);
                return Marker.INSTANCE;
            default:
                ResultHelper2.throwOnFailure(obj);
                return Marker.INSTANCE;
        }
    }
}
