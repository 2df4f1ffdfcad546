/*
 * Receives binder transactions for CallbackInterface and hands each event to the main thread.
 * onTransact checks the interface token and reads the arguments for codes 2 to 12 in the order the
 * caller wrote them. When a callback target exists, it posts a CallbackPoster or CallbackRunnable
 * to mainHandler, which runs on the main looper. The arguments are read even when the target is
 * null. Codes outside the switch fall back to Binder's own handling.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

public final class CallbackStub extends Binder implements CallbackInterface {
    public final ads_mobile_sdk.td0 callback;
    public final Handler mainHandler;

    public CallbackStub(ads_mobile_sdk.td0 callbackTarget) {
        this.callback = callbackTarget;
        // Registering the descriptor lets queryLocalInterface in the same process return this
        // object directly instead of a proxy.
        attachInterface(this, CallbackInterface.DESCRIPTOR);
        // Binder calls arrive on binder pool threads, so every event is reposted through this
        // handler and the callback target only ever runs on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String str = CallbackInterface.DESCRIPTOR;
        // Only user call codes, from FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION, carry the
        // interface token; system codes such as the descriptor query skip this check.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(str);
        }
        // IBinder.INTERFACE_TRANSACTION: reply with the descriptor so a client can confirm which
        // interface this binder implements.
        if (i == 1598968902) {
            parcel2.writeString(str);
            return true;
        }
        Handler handler = this.mainHandler;
        ads_mobile_sdk.td0 callbackTarget = this.callback;
        // Each case must read values in the same order and types the sender wrote them; reading
        // one field wrongly shifts every value after it.
        switch (i) {
            case 2: {
                int readInt = parcel.readInt();
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                // With no target the parcel is still drained and true returned, so the caller sees
                // success while the event is dropped.
                if (callbackTarget != null) {
                    handler.post(new CallbackPoster(this, readInt, bundle));
                    return true;
                }
                return true;
            }
            case 3: {
                String readString = parcel.readString();
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                if (callbackTarget != null) {
                    handler.post(new CallbackRunnable(this, readString, bundle, (byte) 1));
                    return true;
                }
                return true;
            }
            case 4: {
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                if (callbackTarget != null) {
                    handler.post(new CallbackRunnable(this, bundle, (byte) 2));
                }
                // Only codes 4, 5 and 7 write a reply header; the other codes leave the reply
                // parcel empty.
                parcel2.writeNoException();
                return true;
            }
            case 5: {
                String readString = parcel.readString();
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                if (callbackTarget != null) {
                    handler.post(new CallbackRunnable(this, readString, bundle, (byte) 3));
                }
                parcel2.writeNoException();
                return true;
            }
            case 6: {
                int readInt = parcel.readInt();
                Uri uri = (Uri) ParcelUtils.readTypedObject(parcel, Uri.CREATOR);
                // The flag travels as an int; any nonzero value, not only 1, counts as true.
                boolean verified = parcel.readInt() != 0;
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                if (callbackTarget != null) {
                    handler.post(new CallbackRunnable(this, readInt, uri, verified, bundle));
                    return true;
                }
                return true;
            }
            case 7: {
                // The name and bundle are read only to consume them; code 7 never reaches the
                // callback target.
                parcel.readString();
                ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                parcel2.writeNoException();
                // No result bundle is returned
                parcel2.writeInt(0);
                return true;
            }
            case 8: {
                int readInt = parcel.readInt();
                int readInt2 = parcel.readInt();
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                if (callbackTarget != null) {
                    handler.post(new CallbackRunnable(this, readInt, readInt2, bundle));
                    return true;
                }
                return true;
            }
            case 9: {
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                if (callbackTarget != null) {
                    // Codes 4, 9, 11 and 12 all pass (this, bundle, tag); the trailing byte (2, 6,
                    // 8 or 0) is the only thing telling their runnables apart.
                    handler.post(new CallbackRunnable(this, bundle, (byte) 6));
                    return true;
                }
                return true;
            }
            case 10: {
                int readInt = parcel.readInt();
                int readInt2 = parcel.readInt();
                int readInt3 = parcel.readInt();
                int readInt4 = parcel.readInt();
                int readInt5 = parcel.readInt();
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                if (callbackTarget != null) {
                    handler.post(new CallbackRunnable(this, readInt, readInt2, readInt3, readInt4, readInt5, bundle));
                    return true;
                }
                return true;
            }
            case 11: {
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                if (callbackTarget != null) {
                    handler.post(new CallbackRunnable(this, bundle, (byte) 8));
                    return true;
                }
                return true;
            }
            case 12: {
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                if (callbackTarget != null) {
                    handler.post(new CallbackRunnable(this, bundle, (byte) 0));
                    return true;
                }
                return true;
            }
            default:
                // Unknown codes, including system ones, go to Binder's default onTransact.
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
