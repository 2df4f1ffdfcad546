/*
 * Receives binder transactions for the asset file service and passes each incoming
 * AssetFileDescriptor to a task on the executor of the IsolateHandle held in handle. Transaction 3
 * queues an ExceptionRunnable, and 4 queues a DescriptorTask along with an int that is read ahead
 * of the descriptor; all other codes go to Binder. When the executor rejects a task, the
 * descriptor is closed here so it is not left open.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

public final class AssetFileStub extends Binder implements AssetFileService {
    public final DelegateHolder handle;
    public final DescriptorCallback callback;

    public AssetFileStub(DelegateHolder delegate, DescriptorCallback callback) {
        this.handle = delegate;
        // Registering under DESCRIPTOR lets queryLocalInterface return this object to callers in
        // the same process.
        this.attachInterface(this, AssetFileService.DESCRIPTOR);
        this.callback = callback;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        IsolateHandle isolateHandle = (IsolateHandle) this.handle.target;
        String str = AssetFileService.DESCRIPTOR;
        // Calls in this code range must carry the matching interface token; enforceInterface
        // throws SecurityException when they do not.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(str);
        }
        // Answers with the descriptor string alone, with no exception header.
        if (code == 1598968902) {
            reply.writeString(str);
            return true;
        }
        // Replies with a no-exception header followed by the int 1.
        if (code == 16777215) {
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        }
        if (code != 3) {
            if (code != 4) {
                return super.onTransact(code, data, reply, flags);
            }
            // The int comes before the descriptor in the parcel, so the two reads must stay in
            // this order.
            final int readInt = data.readInt();
            final AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) data.readTypedObject(AssetFileDescriptor.CREATOR);
            Objects.requireNonNull(assetFileDescriptor);
            try {
                isolateHandle.owner.executor.execute(new DescriptorTask(this, assetFileDescriptor, readInt));
            } catch (RejectedExecutionException e) {
                // The task never ran, so the descriptor is closed here, and any failure to close
                // it is ignored.
                try {
                    assetFileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
            // The reply reports success even when the executor rejected the task.
            reply.writeNoException();
        } else {
            final AssetFileDescriptor assetFileDescriptor2 = (AssetFileDescriptor) data.readTypedObject(AssetFileDescriptor.CREATOR);
            Objects.requireNonNull(assetFileDescriptor2);
            try {
                isolateHandle.owner.executor.execute(new ExceptionRunnable(this, assetFileDescriptor2, (byte) 15));
            } catch (RejectedExecutionException e2) {
                try {
                    assetFileDescriptor2.close();
                } catch (IOException ignored2) {
                }
            }
            reply.writeNoException();
        }
        return true;
    }
}
