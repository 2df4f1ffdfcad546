/*
 * Cancel handler that passes the cancellation cause on to a wrapped invoker. A volatile int flag
 * is reached through an Unsafe field offset computed once when the class loads. Compare-and-swap
 * moves that flag from 0 to 1, so when repeated or concurrent onCancel calls race, only the
 * winning call reaches the invoker.
 */
package unnamed;

public final class CancelOnce
extends CancelHandler {
    public static final long INVOKED_OFFSET;
    private volatile int _invoked$volatile;
    public final ReceiverInvoker handler;

    static {
        try {
            INVOKED_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(CancelOnce.class.getDeclaredField("_invoked$volatile"));
        }
        catch (Throwable throwable) {
            // rethrow casts to an unchecked type parameter, so a reflective checked exception
            // leaves the static initializer unwrapped; its return type only lets the caller write
            // throw.
            throw rethrow(throwable);
        }
    }

    public CancelOnce(ReceiverInvoker handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void onCancel(Throwable throwable) {
        // The handler runs at most once
        if (UnsafeHolder.UNSAFE.compareAndSwapInt(this, INVOKED_OFFSET, 0, 1)) {
            this.handler.invoke(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
