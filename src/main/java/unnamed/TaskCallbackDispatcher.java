/*
 * Adapts one task-completion callback to a single listener chosen by the constructor and recorded
 * in kind. onTaskComplete filters by task state: cancel listeners (0) run only for canceled tasks,
 * and complete listeners (1) always run. Failure listeners (2) run only when the task neither
 * succeeded nor was canceled, success listeners (3) only on success, and continuations (4) always.
 * Kinds 1 to 4 deliver through the executor; kind 0 calls its listener directly on the calling
 * thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskCallbackDispatcher implements TaskCompletionListener, SuccessListener, FailureListener, CanceledListener {
    // Selects which listener kind this dispatcher serves
    public final byte kind;
    /**
     * For kinds 0 to 3 a private monitor; for kind 4 it holds the ContinuationFunction instead.
     */
    public final Object lock;
    public final Executor executor;
    /**
     * The listener for kinds 0 to 3; for kind 4 the DeferredTask that receives forwarded results.
     */
    public final Object listener;

    public TaskCallbackDispatcher(Executor executor, FailureListener failureListener) {
        this.kind = (byte) 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = failureListener;
    }

    public TaskCallbackDispatcher(Executor executor, SuccessListener successListener) {
        this.kind = (byte) 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = successListener;
    }

    public TaskCallbackDispatcher(Executor executor, ContinuationFunction continuation, DeferredTask task) {
        this.kind = (byte) 4;
        this.executor = executor;
        // Kind 4 gets no fresh monitor object; the continuation sits in this slot.
        this.lock = continuation;
        this.listener = task;
    }

    public TaskCallbackDispatcher(Executor executor, CompleteListener completeListener) {
        this.kind = (byte) 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = completeListener;
    }

    /**
     * Kind 0 never uses its executor, so the listener runs on whichever thread completes the task.
     */
    public TaskCallbackDispatcher(InlineExecutor executor, CanceledListener canceledListener) {
        this.kind = (byte) 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = canceledListener;
    }

    private final void dispatchIfSuccessful(DeferredTask task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
            }
            this.executor.execute(new SerialTask(this, task, (byte) 24, false));
        }
    }

    @Override
    public final void onTaskComplete(DeferredTask task) {
        switch (this.kind) {
            case 0:
                if (task.canceled) {
                    synchronized (this.lock) {
                    }
                    Object obj = this.lock;
                    synchronized (obj) {
                        ((CanceledListener) this.listener).onCanceled();
                    }
                    return;
                }
                return;
            case 1:
                synchronized (this.lock) {
                }
                this.executor.execute(new TaskRunnableFlow(this, task, (byte) 21, false));
                return;
            case 2:
                if (task.isSuccessful() || task.canceled) {
                    return;
                }
                synchronized (this.lock) {
                }
                this.executor.execute(new SerialTask(this, task, (byte) 22, false));
                return;
            case 3:
                dispatchIfSuccessful(task);
                return;
            default:
                this.executor.execute(new SerialTask(this, task, (byte) 27, false));
                return;
        }
    }

    @Override
    public final void onCanceled() {
        ((DeferredTask) this.listener).setCanceled();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((DeferredTask) this.listener).setException(exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((DeferredTask) this.listener).setResult(obj);
    }
}
