/*
 * Future that runs a Callable through the CallableTask held in task, and drops that reference when
 * run returns or the future completes. On a cancellation with interruption, done interrupts the
 * thread that is running the task. It does this through the task's atomic runner slot, using the
 * PARKED and DONE markers.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

public final class InterruptibleFutureTask extends TrustedFutureBase implements RunnableFuture {
    /**
     * Volatile so that run, done and pendingToString on different threads see the cleared value.
     */
    public volatile CallableTask task;

    public InterruptibleFutureTask(Callable callable) {
        this.task = new CallableTask(this, callable);
    }

    @Override
    public final void run() {
        CallableTask callableTask = this.task;
        if (callableTask != null) {
            callableTask.run();
        }
        // Clearing the reference lets the callable be collected and makes pendingToString fall
        // back to the base text.
        this.task = null;
    }

    @Override
    public final String pendingToString() {
        CallableTask callableTask = this.task;
        if (callableTask == null) {
            return super.pendingToString();
        }
        String description = callableTask.toString();
        // Capacity is the description plus seven characters: six for "task=[" and one for "]".
        return StringAppends.appendAndBuild(new StringBuilder(description.length() + 7), "task=[", description, ']');
    }

    @Override
    public final void done() {
        Thread parkedThread;
        Object obj = this.value;
        // On an interrupting cancellation the thread running the task is interrupted.
        if ((obj instanceof CancelledState) && ((CancelledState) obj).wasInterrupted) {
            CallableTask callableTask = this.task;
            if (callableTask != null) {
                MarkerRunnable parked = CallableTask.PARKED;
                MarkerRunnable done = CallableTask.DONE;
                Runnable runnable = (Runnable) callableTask.get();
                if (runnable instanceof Thread) {
                    InterruptBlocker blocker = new InterruptBlocker(callableTask);
                    blocker.setOwner(Thread.currentThread());
                    // The blocker goes in only while the slot still holds that thread, so a runner
                    // that has already finished or changed is not interrupted.
                    if (callableTask.compareAndSet(runnable, blocker)) {
                        parkedThread = (Thread) runnable;
                        try {
                            parkedThread.interrupt();
                        } finally {
                            // getAndSet returns what the slot held; if the runner had parked
                            // itself meanwhile (PARKED), it is unparked so it can continue.
                            if (((Runnable) callableTask.getAndSet(done)) == parked) {
                                LockSupport.unpark(parkedThread);
                            }
                        }
                    }
                }
            }
        }
        this.task = null;
    }
}
