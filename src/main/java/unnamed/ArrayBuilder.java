/*
 * Collects objects in a growable array: add hands each one to addInternal, which asks
 * calculateNewCapacity for the capacity needed and copies the array when it must grow or when
 * contentsShared is set, then stores the object at index size.
 */
package unnamed;

import java.util.Arrays;

public abstract class ArrayBuilder {
    public Object[] contents;
    /**
     * When true, the next add copies the array before writing, even if it already has room.
     */
    public boolean contentsShared;
    public int size;

    public ArrayBuilder(int n) {
        ArgumentChecks.checkNonnegative(n, "initialCapacity");
        this.contents = new Object[n];
        this.size = 0;
    }

    // Grows by about half, or to the next power of two when that is not enough.
    public static int calculateNewCapacity(int n, int n2) {
        if (n2 >= 0) {
            if (n2 <= n) {
                return n;
            }
            // Example: capacity 0 needing 5 gives 0+0+1=1, which is too small, so
            // highestOneBit(4)<<1 = 8 is used; capacity 10 needing 11 gives 16.
            int n3 = n + (n >> 1) + 1;
            n = n3 < n2 ? Integer.highestOneBit(n2 - 1) << 1 : n3;
            // A result that overflows to a negative value is clamped to Integer.MAX_VALUE.
            if (n < 0) {
                n = Integer.MAX_VALUE;
            }
            return n;
        }
        Logger2.error("cannot store more than Integer.MAX_VALUE elements");
        return 0;
    }

    public final void addInternal(Object object) {
        // getClass() works as a null check, so a null element throws NullPointerException before
        // anything is stored.
        object.getClass();
        Object[] objects = this.contents;
        int n2 = objects.length;
        int n3 = this.size;
        int n4 = ArrayBuilder.calculateNewCapacity(n2, n3 + 1);
        if (n4 > objects.length || this.contentsShared) {
            this.contents = Arrays.copyOf(this.contents, n4);
            this.contentsShared = false;
        }
        this.contents[n3] = object;
        this.size = n3 + 1;
    }

    public ArrayBuilder add(Object object) {
        this.addInternal(object);
        return this;
    }
}
