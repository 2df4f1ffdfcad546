/*
 * Merge function built around one fixed reference byte array: the key is ignored, and the value is
 * returned when its contents equal the reference, otherwise the reference itself.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.BiFunction;

public final class ByteArrayReconciler implements BiFunction {
    public final byte[] reference;

    public ByteArrayReconciler(byte[] blop) {
        this.reference = blop;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object k, Object v) {
        byte[] valueBytes = (byte[]) v;
        if (Arrays.equals(valueBytes, this.reference)) {
            return valueBytes;
        }
        return this.reference;
    }
}
