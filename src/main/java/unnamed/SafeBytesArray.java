/*
 * Keeps a named set of distinct byte arrays in the volatile field b. It holds a single byte[]
 * until a second distinct value arrives and a byte[][] after that. addValue updates b without
 * locks through Unsafe compare-and-swap and always builds a new array rather than changing the
 * current one, so a reader of b never sees a half-updated set. Instances compare by name against a
 * String argument.
 */
package unnamed;

import java.util.Arrays;

import sun.misc.Unsafe;

public final class SafeBytesArray implements Comparable {
    public static final long VALUE_OFFSET;
    public final String name;
    // Holds either a single byte[] or a byte[][]; its offset is looked up by the name "b".
    public volatile Object b;

    public SafeBytesArray(String name, byte[] value) {
        this.name = name;
        this.b = value;
    }

    public final void addValue(byte[] newValue) {
        int index = 0;
        // Label for restarting when another thread replaces b between the read and the swap.
        retry:
        while (true) {
            Object currentValue = this.b;
            byte[][] byteArrays;
            if (!(currentValue instanceof byte[])) {
                byte[][] existing = (byte[][]) currentValue;
                int length;
                while (true) {
                    length = existing.length;
                    if (index >= length) {
                        break;
                    }
                    // Compares contents, not identity, so adding an array equal to one already
                    // held does nothing.
                    if (Arrays.equals(newValue, existing[index])) {
                        return;
                    }
                    index++;
                }
                // A fresh array one slot longer, with the new value last. The array already
                // published in b is never written to.
                byteArrays = Arrays.copyOf(existing, length + 1);
                byteArrays[length] = newValue;
            } else {
                byte[] currentValue2 = (byte[]) currentValue;
                if (Arrays.equals(newValue, currentValue2)) {
                    return;
                }
                // The first distinct second value switches the representation from byte[] to a
                // two-element byte[][].
                byteArrays = new byte[2][];
                byteArrays[0] = currentValue2;
                index = 1;
                byteArrays[1] = newValue;
            }
            while (true) {
                Unsafe unsafe = UnsafeAccess.UNSAFE;
                long offset = VALUE_OFFSET;
                // If the swap fails but b still holds currentValue, the same array is tried again.
                // If b has changed, the outer loop starts over with the new value.
                if (unsafe.compareAndSwapObject(this, offset, currentValue, byteArrays)) {
                    break;
                }
                if (unsafe.getObjectVolatile(this, offset) != currentValue) {
                    continue retry;
                }
            }
            return;
        }
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object otherName) {
        return this.name.compareTo((String) otherName);
    }

    static {
        try {
            // Resolves the memory offset of field b once, for the compare-and-swap. Any failure is
            // rethrown unchecked, so class initialization fails.
            VALUE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(SafeBytesArray.class.getDeclaredField("b"));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Throws the given Throwable unchanged. The unchecked generic cast lets a checked exception
     * leave the static initializer without wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
