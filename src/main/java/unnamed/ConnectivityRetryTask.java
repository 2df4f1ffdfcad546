/*
 * Runs one attempt for a request. It first queues a MarkPendingTask on the host's task queue, then
 * checks the active network, and either connects at once or queues a RetryTask for the same
 * attempt. A TaskRejectedException from these steps is reported to the host's callback with the
 * attempt number raised by one, and onComplete runs whatever the outcome.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class ConnectivityRetryTask implements Runnable {
    public final RetryHost host;

    public final RetryRequest request;
    public final int attempt;
    public final Runnable onComplete;

    public ConnectivityRetryTask(RetryHost host, RetryRequest request, int attempt, Runnable onComplete) {
        this.host = host;
        this.request = request;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        RetryRequest request = this.request;
        int attempt = this.attempt;
        Runnable next = this.onComplete;
        RetryHost executor = this.host;
        TaskQueue taskQueue = (TaskQueue) executor.taskQueue;
        try {
            TaskQueue retryQueue = (TaskQueue) executor.retryQueue;
            // A null retryQueue throws here, before anything is queued. That is not a
            // TaskRejectedException, so it escapes to the caller after the finally block runs
            // onComplete.
            Objects.requireNonNull(retryQueue);
            taskQueue.submit(new MarkPendingTask(retryQueue, (byte) 1));
            Context context = (Context) executor.context;
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            // A missing network (null info) and a network that is not connected both take the
            // queued-retry path.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                executor.connect(request, attempt);
            } else {
                taskQueue.submit(new RetryTask(executor, request, attempt));
            }
        } catch (TaskRejectedException e) {
            ((RetryCallback) executor.callback).onRetry(request, attempt + 1, false);
        } finally {
            next.run();
        }
    }
}
