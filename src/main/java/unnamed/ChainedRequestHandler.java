/*
 * Coroutine that is also a DeferredValue; awaitValue delegates to the base awaitResult with the
 * caller's continuation.
 */
package unnamed;

public final class ChainedRequestHandler extends CoroutineBase implements DeferredValue {
    @Override
    public final Object awaitValue(rz continuation) {
        return awaitResult(continuation);
    }

    public ChainedRequestHandler(g00 context, boolean active) {
        super(context, active);
    }
}
