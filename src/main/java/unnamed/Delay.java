package unnamed;

/**
 * A dispatcher that can run a task after a delay: invokeOnTimeout runs a command after time
 * milliseconds, scheduleResumeAfterDelay resumes a task after delay milliseconds.
 */
public interface Delay {
    default ka0 invokeOnTimeout(long time, Runnable command, g00 context) {
        return p50.a.i(time, command, context);
    }

    void scheduleResumeAfterDelay(long delay, cr task);
}
