/*
 * Takes a Throwable and, if it is an ErrorCodeCancellationException, compareAndSets worker.c from
 * -256 to its code. It then cancels the future without interrupting and returns Marker.INSTANCE.
 */
package unnamed;

import androidx.work.Worker;

public final class WorkerFailureCallback implements SuspendAction {

  public final Worker worker;
  public final ResultFuture future;

  public WorkerFailureCallback(Worker worker, ResultFuture future) {
    this.worker = worker;
    this.future = future;
  }

  @Override
  public Object invoke(Object o) {
    Throwable ex = (Throwable) o;
    if (ex instanceof ErrorCodeCancellationException) {
      int errorCode = ((ErrorCodeCancellationException) ex).code;
      // Only replaces the initial value (-256)
      worker.c.compareAndSet(-256, errorCode);
    }
    future.cancel(false);
    return Marker.INSTANCE;
  }
}
