/*
 * Caches a value that listeners observe. When a new value differs from the cached one, it is
 * stored under the lock and a task carrying a list of the listeners is handed to the dispatcher's
 * executor. Subclasses supply computeValue and the hooks that start and stop listening.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class ObservedStateTracker {
    public final Context appContext;
    public final Object lock;
    public final WorkDispatcher dispatcher;
    public final LinkedHashSet listeners;
    public Object cachedValue;

    public ObservedStateTracker(final Context context, final WorkDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // Keeps the application context, not the context passed in.
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public abstract Object computeValue();

    public final void updateValue(final Object newValue) {
        synchronized (this.lock) {
            Object current = this.cachedValue;
            // With no cached value every update notifies the listeners, even one that passes null.
            if (current == null || !current.equals(newValue)) {
                this.cachedValue = newValue;
                List list = ResultHelper.toList(this.listeners);
                TaskExecutor executor = (TaskExecutor) dispatcher.executor;
                executor.execute(new ExceptionRunnable(list, this, (byte) 6));
            }
        }
    }

    public abstract void startListening();

    public abstract void stopListening();
}
