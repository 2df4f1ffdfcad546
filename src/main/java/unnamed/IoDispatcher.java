/*
 * Provides the shared IO dispatcher. Its dispatch and execute hand work to DEFAULT_DISPATCHER,
 * which is built once from IoTaskScheduler when the class loads. limitedDispatcher asks that
 * scheduler for a new dispatcher. close always throws, and both getExecutor and toString describe
 * this one shared object.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ExecutorDispatcher implements Executor {
    public static final IoDispatcher INSTANCE;
    public static final TaskDispatcher DEFAULT_DISPATCHER;

    static {
        IoDispatcher dispatcher = new IoDispatcher();
        INSTANCE = dispatcher;
        IoTaskScheduler scheduler = IoTaskScheduler.INSTANCE;
        // The first argument is the larger of 64 and the processor count. For example, 8
        // processors give 64 and 128 processors give 128. It is passed with the property name
        // kotlinx.coroutines.io.parallelism.
        DEFAULT_DISPATCHER = scheduler.limitedDispatcher(SystemPropertyReader.getInt(64 >= SystemInfo.processorCount ? 64 : SystemInfo.processorCount, "kotlinx.coroutines.io.parallelism", 12), null);
    }

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void dispatch(ExecutionContext coroutineContext, Runnable runnable) {
        DEFAULT_DISPATCHER.dispatch(coroutineContext, runnable);
    }

    @Override
    public final void execute(Runnable runnable) {
        // Plain Executor calls have no coroutine context of their own, so they pass
        // EmptyContext.INSTANCE to submit.
        submit(EmptyContext.INSTANCE, runnable);
    }

    @Override
    public final Executor getExecutor() {
        return this;
    }

    @Override
    public final TaskDispatcher limitedDispatcher(int i4, String str) {
        // Delegates to IoTaskScheduler itself rather than to DEFAULT_DISPATCHER.
        return IoTaskScheduler.INSTANCE.limitedDispatcher(i4, str);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
