/*
 * Passes a binder, its interface descriptor and a type byte unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy extends BinderProxyBase {
    public BinderServiceProxy(IBinder binder, String interfaceDescriptor, byte type) {
        super(binder, interfaceDescriptor, type);
    }
}
