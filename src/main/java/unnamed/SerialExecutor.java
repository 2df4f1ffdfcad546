/*
 * Runs submitted tasks one at a time on a delegate executor: execute queues each runnable wrapped
 * in a SerialTask under lock and starts the queue only when no task is active, and scheduleNext
 * hands the next queued task to the delegate.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {

    public final Executor delegate;
    public final ArrayDeque tasks;
    public final Object lock;
    public Runnable active;

    public static final String TAG = Logger3.tagWithPrefix("SerialExecutorImpl");

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    /**
     * Reads and writes tasks and active, so it relies on lock being held; if the delegate throws,
     * active is cleared so a later execute can start the queue again.
     */
    public final void scheduleNext() {
        Runnable poll = (Runnable) tasks.poll();
        active = poll;
        if (poll != null) {
            try {
                delegate.execute(poll);
            } catch (Throwable throwable) {
                Logger3.get().error(TAG, "Delegate executor failed to execute", throwable);
                active = null;
                throw throwable;
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (lock) {
            tasks.add(new SerialTask(this, runnable, (byte) 7));
            if (active == null) {
                scheduleNext();
            }
        }
    }
}
