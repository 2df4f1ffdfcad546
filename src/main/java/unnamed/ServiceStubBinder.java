/*
 * Receives binder calls for a status-callback interface and passes code 2 on to a
 * StatusCallbackHandler as a StatusResult. It also answers the interface-descriptor query and code
 * 0x00ffffff, which replies 1. Every other code goes to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceStubBinder extends Binder implements IStatusCallback {
    public final StatusCallbackHandler service;

    public ServiceStubBinder(StatusCallbackHandler service) {
        super();
        this.service = service;
        // Registering the descriptor lets same-process callers get this object back through
        // queryLocalInterface.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = DESCRIPTOR;
        // Call codes must carry the matching interface token, and enforceInterface throws if the
        // token does not match. This check runs before the code 0x00ffffff reply, since that code
        // lies in this range.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }

        if (code == 0x00ffffff) {
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        }

        if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        // The int must be read before the string, matching the order the sender wrote them.
        int readInt = data.readInt();
        String readString = data.readString();
        // The handler runs with this process's identity instead of the caller's, and the finally
        // block always restores the caller's identity.
        final long clearIdentity = Binder.clearCallingIdentity();
        try {
            this.service.onStatus(new StatusResult(readInt, readString));
        } finally {
            Binder.restoreCallingIdentity(clearIdentity);
        }
        reply.writeNoException();
        return true;
    }
}
