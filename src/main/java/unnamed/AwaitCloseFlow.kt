/*
 * Holds a block for its os superclass; c runs the superclass step, then throws
 * IllegalStateException with an awaitClose message unless scope.d.y() is true.
 */
package unnamed

class AwaitCloseFlow(
    @JvmField val block: os0,
    context: g00,
    capacity: Int,
    overflow: io
) : os(block, context, capacity, overflow, 0) {

    override fun d(context: g00, capacity: Int, overflow: io): ns {
        // Copies share the block; only context, capacity and overflow change.
        return AwaitCloseFlow(this.block, context, capacity, overflow)
    }

    override suspend fun c(scope: fy1) {
        super.c(scope)
        if (scope.d.y()) {
            return
        }
        error("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
    }
}
