/*
 * Holds a lock and a static instance slot; the no-argument constructor also builds a main-looper
 * Handler whose callback references this holder.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHolder {
    public static MainThreadHolder instance;
    public final Object lock;

    public MainThreadHolder() {
        this.lock = new Object();
        new Handler(Looper.getMainLooper(), new HandlerCallback(this, (byte) 1));
    }

    public MainThreadHolder(Object lock) {
        this.lock = lock;
    }
}
