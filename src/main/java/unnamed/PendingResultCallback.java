/*
 * Reacts to a Status for a BasePendingResult in one of two modes, fixed by the constructor used.
 * In mode 0, a status whose d() is true makes it consume the pending result under its lock and
 * report null to a ResultSink. Any other status is converted by StatusErrors.toException and
 * passed to setException. In mode 1, it removes the pending result from the registry's map.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PendingResultCallback {
    public final byte kind;
    public final BasePendingResult pendingResult;
    public final Object callback;

    public PendingResultCallback(BasePendingResult basePendingResult, ResultSink resultSink, ResultConverter resultConverter) {
        this.kind = (byte) 0;
        this.pendingResult = basePendingResult;
        this.callback = resultSink;
    }

    public PendingResultCallback(PendingResultRegistry registry, BasePendingResult basePendingResult) {
        this.kind = (byte) 1;
        this.pendingResult = basePendingResult;
        Objects.requireNonNull(registry);
        this.callback = registry;
    }

    public final void onResult(Status status) {
        ApiResult result;
        switch (this.kind) {
            case 0:
                if (status.d()) {
                    BasePendingResult basePendingResult = this.pendingResult;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    Preconditions.checkState("Result has already been consumed.", !basePendingResult.g);
                    try {
                        // Waits on b with a zero timeout. If that returns false, the result is
                        // completed with Status.k, and an interrupt completes it with Status.i, so
                        // the readiness check that follows can pass.
                        if (!basePendingResult.b.await(0L, unit)) {
                            basePendingResult.c(Status.k);
                        }
                    } catch (InterruptedException unused) {
                        basePendingResult.c(Status.i);
                    }
                    Preconditions.checkState("Result is not ready.", basePendingResult.d());
                    synchronized (basePendingResult.a) {
                        // The checks are repeated inside lock a so no other thread can consume the
                        // result between check and take. Taking e clears it and sets g, so any
                        // second consume fails the first check.
                        Preconditions.checkState("Result has already been consumed.", !basePendingResult.g);
                        Preconditions.checkState("Result is not ready.", basePendingResult.d());
                        result = basePendingResult.e;
                        basePendingResult.e = null;
                        basePendingResult.g = true;
                    }
                    // d is cleared atomically. The sink receives null only when d was already
                    // null; otherwise Checks.fail runs and the sink is not called.
                    if (basePendingResult.d.getAndSet(null) == null) {
                        Preconditions.checkNotNull(result);
                        ((ResultSink) this.callback).setResult(null);
                        return;
                    }
                    Checks.fail();
                    return;
                }
                ((ResultSink) this.callback).setException(StatusErrors.toException(status));
                return;
            default:
                ((Map) ((PendingResultRegistry) this.callback).pendingResults).remove(this.pendingResult);
                return;
        }
    }
}
