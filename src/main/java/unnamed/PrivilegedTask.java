/*
 * Runs one of two actions as a PrivilegedAction, picked by the kind byte each constructor fixes:
 * kind 0 reflectively invokes a held method with a MappedByteBuffer, and kind 1 opens a resource
 * stream by name. The two Object fields change roles by kind, so run() casts them back to match.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.MappedByteBuffer;
import java.security.PrivilegedAction;

public final class PrivilegedTask implements PrivilegedAction {
    public final byte kind;
    public final Object primary;
    public final Object secondary;

    public PrivilegedTask(MethodHolder ril, MappedByteBuffer bytestream) {
        this.kind = (byte) 0;
        this.primary = ril;
        this.secondary = bytestream;
    }

    public PrivilegedTask(ClassLoader loader, String name) {
        this.kind = (byte) 1;
        this.secondary = loader;
        this.primary = name;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        byte kind = this.kind;
        Object primary = this.primary;
        Object secondary = this.secondary;
        switch (kind) {
            case 0:
                try {
                    ((MethodHolder) primary).method.invoke(((MethodHolder) primary).receiver, (MappedByteBuffer) secondary);
                    return null;
                } catch (IllegalAccessException | InvocationTargetException gris) {
                    // Reflection failures are returned rather than thrown, so the caller must test
                    // the result; success yields null.
                    return gris;
                }
            default:
                ClassLoader loader = (ClassLoader) secondary;
                String name = (String) primary;
                // A null loader falls back to the system class loader's resources.
                if (loader == null) {
                    return ClassLoader.getSystemResourceAsStream(name);
                }
                return loader.getResourceAsStream(name);
        }
    }
}
