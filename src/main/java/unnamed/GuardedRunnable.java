/*
 * Runs a wrapped task and reports its failure, and in one mode its success, to the SettableResult
 * held in the owner's result field. The mode byte decides how an Exception is handled. An Error is
 * not caught in any mode.
 */
package unnamed;

public final class GuardedRunnable implements Runnable {
    public final ScheduleContext owner;
    public final Runnable task;
    public final byte mode;

    public GuardedRunnable(Runnable task, ScheduleContext owner, byte mode) {
        this.mode = mode;
        this.task = task;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Mode 0 marks the result failed and then rethrows, so the calling thread still sees
            // the exception.
            case 0: {
                ScheduleContext owner1 = this.owner;
                try {
                    task.run();
                } catch (Exception e) {
                    ((SettableResult) owner1.result).fail(e);
                    throw e;
                }
                break;
            }
            // Mode 1 marks the result failed and swallows the exception; success leaves the result
            // untouched.
            case 1: {
                ScheduleContext owner1 = this.owner;
                try {
                    task.run();
                } catch (Exception e) {
                    ((SettableResult) owner1.result).fail(e);
                }
                break;
            }
            default: {
                ScheduleContext owner1 = this.owner;
                FutureBase listener = (SettableResult) owner1.result;
                try {
                    task.run();
                    // Any mode other than 0 or 1 also completes the result with null once the task
                    // returns normally.
                    listener.complete(null);
                } catch (Exception e) {
                    listener.fail(e);
                }
                break;
            }
        }
    }
}
