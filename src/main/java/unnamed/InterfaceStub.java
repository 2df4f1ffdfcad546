/*
 * Turns a Binder into the sandbox isolate interface, using an implementation found in the same
 * process when there is one and otherwise wrapping the binder in a proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class InterfaceStub extends Binder implements JsSandboxIsolateInterface
{
    public static JsSandboxIsolateInterface asInterface(final IBinder binder) {
        // A null binder yields null, not a proxy.
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface(JsSandboxIsolateInterface.DESCRIPTOR);
        if (queryLocalInterface != null && queryLocalInterface instanceof JsSandboxIsolateInterface) {
            return (JsSandboxIsolateInterface)queryLocalInterface;
        }
        // Each call without a local match creates a new proxy that stores the given binder.
        final JsSandboxIsolateProxy jsSandboxIsolateProxy = new JsSandboxIsolateProxy();
        jsSandboxIsolateProxy.binder = binder;
        return jsSandboxIsolateProxy;
    }
}
