/*
 * Adapts an ActionDispatcher to FrameCallback by passing each dispatched frame to it.
 */
package unnamed;

public final class CallbackAdapter extends FrameCallback {
    public final ActionDispatcher callback;

    public CallbackAdapter(ActionDispatcher callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatch(CoroutineFrame frame) {
        this.callback.invoke(frame);
    }
}
