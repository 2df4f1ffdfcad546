/*
 * A function reference whose invoke picks its behaviour from the kind byte and always returns
 * Marker.INSTANCE. Kind 0 takes a snapshot of the ListenerRegistry's listeners. Kind 1 passes a
 * Throwable to FailureSink.onFailure. Every other kind passes an IsolateHandle to b on the
 * receiver.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ReceiverInvoker extends FunctionRef implements SuspendAction {
    public final byte kind;

    public ReceiverInvoker(int i, Object obj, Class cls, String str, String str2, int i2, byte kind) {
        super(i, obj, cls, str, str2, i2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Marker marker = Marker.INSTANCE;
        Object receiver = this.receiver;
        switch (b) {
            case 0: {
                ((Set) obj).getClass();
                ListenerRegistry registry = (ListenerRegistry) receiver;
                ReentrantLock lock = registry.lock;
                lock.lock();
                List list;
                try {
                    // The values are copied while the lock is held, so iterating below cannot race
                    // with changes to the registry.
                    list = ResultHelper.toList((Iterable) registry.listeners.values());
                } finally {
                    lock.unlock();
                }
                Iterator it = ((Iterable) list).iterator();
                if (it.hasNext()) {
                    ((RegisteredListener) it.next()).getClass();
                    throw null;
                }
                break;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                ((FailureSink) receiver).onFailure(error);
                break;
            }
            default: {
                IsolateHandle isolateHandle = (IsolateHandle) obj;
                // getClass() throws NullPointerException for a null handle before the receiver is
                // called.
                isolateHandle.getClass();
                ((ads_mobile_sdk.ff3) receiver).b(isolateHandle);
                break;
            }
        }
        return marker;
    }
}
