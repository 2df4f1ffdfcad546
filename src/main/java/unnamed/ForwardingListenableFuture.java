/*
 * Wraps a ListenableFuture and passes every Future operation, listener registration and toString
 * straight to it, so callers see the delegate's completion, cancellation and result unchanged
 * through a separate object.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingListenableFuture extends ForwardingFutureBase {
    public final ListenableFuture delegate;

    public ForwardingListenableFuture(final ListenableFuture delegate) {
        // Calling getClass throws NullPointerException here for a null delegate, at construction
        // rather than on the first forwarded call.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final void addListener(final Runnable runnable, final Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(final boolean b) {
        return this.delegate.cancel(b);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(final long n, final TimeUnit timeUnit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(n, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
