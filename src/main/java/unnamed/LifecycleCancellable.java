/*
 * Ties a dispatched job to a lifecycle: it registers itself as observer on construction, launches
 * a new job through the dispatcher at each start, cancels that job at stop, and detaches fully at
 * destroy.
 */
package unnamed;

public final class LifecycleCancellable implements LifecycleObserver, Cancellable {

    public final Dispatcher dispatcher;
    public final Lifecycle lifecycle;
    public final Callbacks callbacks;
    public Job job;

    public LifecycleCancellable(Dispatcher dispatcher, Lifecycle lifecycle, Callbacks callbacks) {
        // Fails with NullPointerException on a null callbacks before any field is set or the
        // observer is registered.
        callbacks.getClass();
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
        this.callbacks = callbacks;
        lifecycle.addObserver(this);
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_START) {
            this.job = this.dispatcher.launch(this.callbacks);
        } else if (event == LifecycleEvent.ON_STOP) {
            Job job2 = this.job;
            if (job2 != null) {
                job2.cancel();
                return;
            }
            return;
        } else if (event == LifecycleEvent.ON_DESTROY) {
            cancel();
            return;
        } else {
            return;
        }
    }

    @Override
    public final void cancel() {
        this.lifecycle.removeObserver(this);
        this.callbacks.removeCancellable(this);
        Job job2 = this.job;
        if (job2 != null) {
            job2.cancel();
        }
        // Clearing the reference makes a later stop or cancel skip the job.
        this.job = null;
    }
}
