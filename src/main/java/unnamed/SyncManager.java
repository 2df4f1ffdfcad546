/*
 * Starts sync work on the given executor through SyncCallable, skipping it when
 * UserStates.isUnlocked reports false for the context. startSync returns a result already
 * completed with an empty string when locked, and otherwise the async result of SyncCallable mode
 * 0. flushPending runs mode 1 only when set is non-empty and the check passes; it returns nothing,
 * so callers cannot wait on it.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class SyncManager implements SyncController, SyncInfoSource {
    public final LazyValue provider;
    public final Set set;
    public final Executor executor;
    public final StatProvider stat;
    public final Context context;

    public SyncManager(Context context, String name, Set set, StatProvider statProvider, Executor executor) {
        // The context and name go into a ContextBoundSupplier that LazyValue wraps, and the result
        // is held in provider.
        LazyValue lazyValue = new LazyValue(new ContextBoundSupplier(context, name, (byte) 1));
        this.provider = lazyValue;
        this.set = set;
        this.executor = executor;
        this.stat = statProvider;
        this.context = context;
    }

    public final PendingResult startSync() {
        // When locked, no task is queued and the result is already complete.
        if (!UserStates.isUnlocked(this.context)) {
            return TaskUtils.completed("");
        }
        return TaskUtils.callAsync(new SyncCallable(this, (byte) 0), executor);
    }

    public final void flushPending() {
        // An empty set returns early, before the unlock check.
        if (this.set.size() <= 0) {
            TaskUtils.completed(null);
            return;
        }
        if (!UserStates.isUnlocked(this.context)) {
            TaskUtils.completed(null);
            return;
        }
        TaskUtils.callAsync(new SyncCallable(this, (byte) 1), executor);
    }
}
