/*
 * Presents every other slot of a shared array as a read-only list, starting at slot 0 or at slot
 * 1.
 */
package unnamed;

import java.util.Objects;

/**
 * List view over an array of interleaved pairs; a non-zero offset selects the second
 * element of each pair.
 */
public final class AlternatingImmutableList extends ImmutableListBase {
    public final transient Object[] elements;
    public final transient boolean startsWithValue;
    public final transient int length;

    public AlternatingImmutableList(Object[] elements, int offset, int length) {
        this.elements = elements;
        // Any non-zero offset is treated as 1, and the array reference is kept as given rather
        // than copied.
        this.startsWithValue = offset != 0;
        this.length = length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, length);
        // List index i maps to slot 2i, or to 2i+1 when startsWithValue is set; for example, index
        // 3 reads slot 7 with the flag and slot 6 without it.
        int offset = (index << 1) + (startsWithValue ? 1 : 0);
        Object result = elements[offset];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(result);
        return result;
    }
}
