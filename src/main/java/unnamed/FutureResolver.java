/*
 * Claims the reusable task held by a dispatched continuation, or else creates a new one. The claim
 * is a lock-free loop over the continuation's state slot, done with Unsafe volatile reads, writes
 * and compare-and-swap. A claimed task is reset and returned when it has no completion handler.
 * Otherwise a fresh SuspendTask of mode 2 is built, and non-dispatched continuations get mode 1.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class FutureResolver {
    /**
     * True for signed byte values -64 to 127 and false for -128 to -65, which are the unsigned
     * bytes 0x80 to 0xBF.
     */
    public static boolean isContinuationByte(byte b) {
        return b > -65;
    }

    public static final SuspendTask completeFuture(Resumable continuation) {
        if (!(continuation instanceof DispatchedResumable)) {
            return new SuspendTask(1, continuation);
        }
        DispatchedResumable dispatched = (DispatchedResumable) continuation;
        long j = DispatchedResumable.stateOffset;
        Unsafe unsafe;
        SuspendTask suspendTask;
        outer:
        while (true) {
            unsafe = UnsafeAccess.UNSAFE;
            Object state = unsafe.getObjectVolatile(dispatched, j);
            NamedMarker marker = ReuseMarkers.claimed;
            // An empty slot is marked as claimed, and no task is reused, so the method ends with a
            // new mode-2 task.
            if (state == null) {
                unsafe.putObjectVolatile(dispatched, j, marker);
                suspendTask = null;
                break;
            }
            if (state instanceof SuspendTask) {
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    // Swaps the task out for the claimed marker. If the slot changed meanwhile,
                    // the outer loop reads it again.
                    if (unsafe.compareAndSwapObject(dispatched, DispatchedResumable.stateOffset, state, marker)) {
                        suspendTask = (SuspendTask) state;
                        break outer;
                    }
                } while (unsafe.getObjectVolatile(dispatched, j) == state);
                continue;
            }
            // The claimed marker or a Throwable keeps the loop retrying.
            if (state != marker && !(state instanceof Throwable)) {
                ErrorLog.fail(state, "Inconsistent state ");
                return null;
            }
        }
        if (suspendTask != null) {
            long j2 = SuspendTask.stateOffset;
            Object taskState = unsafe.getObjectVolatile(suspendTask, j2);
            // A task with a registered completion handler is detached and not reused.
            if ((taskState instanceof CompletionState) && ((CompletionState) taskState).handler != null) {
                suspendTask.detach();
            } else {
                // Resets the reused task's flags and marks its state active before handing it
                // back.
                unsafe.putIntVolatile(suspendTask, SuspendTask.flagsOffset, 536870911);
                unsafe.putObjectVolatile(suspendTask, j2, ActiveMarker.INSTANCE);
                return suspendTask;
            }
        }
        return new SuspendTask(2, continuation);
    }
}
