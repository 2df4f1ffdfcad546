/*
 * Receives an InferenceState over binder and moves its data into a cache file. Only transaction
 * code 2 is handled, and only its first delivery acts. If the state has no read descriptor, the
 * cache file is closed and the listener is told complete(false). Otherwise each (read descriptor,
 * cache file) pair runs as a TaskRunnable on the executor. If scheduling throws, that pair and any
 * later ones are transported on the calling thread.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InferenceStateCallback extends BinderBase implements StateCallback {
    public final ParcelFileDescriptor cacheFile;
    public final AtomicBoolean called = new AtomicBoolean(false);
    public final Executor executor;
    public final RuntimeHost listener;

    public InferenceStateCallback(ParcelFileDescriptor cacheFile, RuntimeHost listener, Executor executor) {
        super("com.google.android.apps.aicore.aidl.IInferenceStateCallback", (byte) 8);
        this.cacheFile = cacheFile;
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel reply) {
        // Returning false for any other code leaves the transaction unhandled.
        if (i != 2) {
            return false;
        }
        InferenceState state = (InferenceState) ParcelUtils.readTyped(parcel, InferenceState.CREATOR);
        ParcelUtils.finishRead(parcel);
        // compareAndSet lets only the first delivery act, even when calls race on binder threads.
        // Later ones are still reported as handled, but they leave the file alone.
        if (!this.called.compareAndSet(false, true)) {
            Log.w("StateCacheUtil", "onNewState was invoked more than once. Ignoring subsequent calls.");
            return true;
        }
        ParcelFileDescriptor readFd = state.readDescriptor;
        RuntimeHost listener = this.listener;
        ParcelFileDescriptor cacheFileToWrite = this.cacheFile;
        if (readFd == null) {
            Log.e("StateCacheUtil", "InferenceState does not contain a valid read ParcelFileDescriptor.");
            try {
                // Nothing will write to the cache file now, so its descriptor is closed here.
                cacheFileToWrite.close();
            } catch (IOException e) {
                Log.w("StateCacheUtil", "Failed to close cacheFileToWrite", e);
            }
            // The listener may be null; when present it is told that the attempt failed.
            if (listener != null) {
                listener.complete(false);
            }
        } else {
            Executor executor = this.executor;
            Object[] pairs = {Pair.create(readFd, cacheFileToWrite)};
            int modCount = FrozenList.modCount;
            ArrayChecks.checkNotNull(1, pairs);
            // The list holds one pair, but the loop below works for any count.
            ArrayFrozenList list = FrozenList.fromArray(1, pairs);
            int size = list.size;
            // once scheduling fails, the remaining pairs are transported directly
            int scheduleFailed = 0;
            for (int index = 0; index < size; index++) {
                Pair pair = (Pair) list.get(index);
                if (scheduleFailed != 0) {
                    DataTransporter.transport(pair, listener);
                } else {
                    try {
                        executor.execute(new TaskRunnable(pair, listener, (byte) 19));
                    } catch (Throwable e) {
                        Log.e("DataTransporter", "Failed to schedule transportation", e);
                        DataTransporter.transport(pair, listener);
                        scheduleFailed = 1;
                    }
                }
            }
        }
        return true;
    }
}
