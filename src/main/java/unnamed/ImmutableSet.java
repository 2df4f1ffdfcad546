/*
 * Builds immutable sets backed by an open-addressing hash table whose size is a power of two.
 * construct removes duplicates in place, packs the distinct elements at the front of the input
 * array, sums their hash codes as the set's hash, and rebuilds with a smaller table when
 * duplicates left the first one oversized.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollectionBase implements Set {
    public static final int FLAGS = 0;

    public transient SetListView cachedAsList;

    /**
     * Picks a power-of-two table size that keeps the load at or below 0.7; sizes below 2 count as
     * 2.
     */
    public static int chooseTableSize(int setSize) {
        setSize = Math.max(setSize, 2);
        if (setSize < 751619276) {
            // For 5 elements: highestOneBit(4) is 4 and doubles to 8, and 8 × 0.7 = 5.6 is not
            // below 5, so the result is 8; for 2 elements it is 4.
            int tableSize = Integer.highestOneBit(setSize - 1);
            do {
                tableSize <<= 1;
            } while (tableSize * 0.7 < setSize);
            return tableSize;
        }
        // Larger sizes get the largest table, 2^30, and sizes of 2^30 or more go to Logger2.fail.
        if (setSize < 1073741824) {
            return 1073741824;
        }
        Logger2.fail("collection too large");
        return 0;
    }

    /**
     * Uses the first n entries of array and rewrites them in place.
     */
    public static ImmutableSet construct(final int n, Object... array) {
        int i = 0;
        // Zero elements give the shared empty set and one element gives a single-element set.
        if (n != 0) {
            if (n == 1) {
                final Object o = array[0];
                Objects.requireNonNull(o);
                final ImmutableSet set = new SingleElementSet(o);
                return set;
            }
            // The mask is table size minus 1, which works because the table size is a power of
            // two.
            final int chooseTableSize = chooseTableSize(n);
            final Object[] array2 = new Object[chooseTableSize];
            final int n2 = chooseTableSize - 1;
            int n3 = 0;
            int h = 0;
            while (true) {
                scan: {
                    int n4;
                    if (i >= n) {
                        break scan;
                    }
                    final Object o2 = array[i];
                    // A null element is reported through Check.nullElement with its index, and
                    // construct returns null afterwards.
                    if (o2 == null) {
                        Check.nullElement(Strings.concat(i, "at index "));
                        return null;
                    }
                    final int hashCode = o2.hashCode();
                    // smeared hash used as the start slot in the open-addressing table
                    int j = (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
                    while (true) {
                        // Linear probing: a taken slot holding a different element moves the probe
                        // one slot on, wrapping through the mask.
                        final int n5 = j & n2;
                        final Object o3 = array2[n5];
                        if (o3 == null) {
                            // New distinct elements are packed at the front of array, in
                            // first-seen order.
                            array[n3] = o2;
                            array2[n5] = o2;
                            n4 = n3 + 1;
                            // Only distinct elements add to h, which becomes the set's hash code.
                            h = hashCode + h;
                            break;
                        }
                        // A duplicate leaves the count and the hash unchanged.
                        if (o3.equals(o2)) {
                            n4 = n3;
                            break;
                        }
                        ++j;
                    }
                    ++i;
                    n3 = n4;
                    continue;
                }
                // Clears the slots past the distinct elements.
                Arrays.fill(array, n3, n, null);
                if (n3 == 1) {
                    final Object o4 = array[0];
                    Objects.requireNonNull(o4);
                    return new SingleElementSet(o4);
                }
                // Keeps the table unless the distinct count needs a much smaller one: 10 inputs
                // give a 16-slot table, but 2 distinct elements need only 4 (less than 8), so the
                // set is rebuilt.
                if (chooseTableSize(n3) >= chooseTableSize / 2) {
                    // With fewer than three distinct elements, the array is trimmed to their
                    // count.
                    if (n3 < 3) {
                        array = Arrays.copyOf(array, n3);
                    }
                    return new HashedArraySet(h, n2, n3, array, array2);
                }
                return construct(n3, array);
            }
        }
        return HashedArraySet.EMPTY;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Two HashedArraySet instances with different hash codes cannot hold the same elements, so
        // they are rejected without a scan.
        if (o instanceof ImmutableSet && this instanceof HashedArraySet && o instanceof HashedArraySet
                && this.hashCode() != o.hashCode()) {
            return false;
        }
        if (o instanceof Set) {
            final Set other = (Set) o;
            // Otherwise sets are equal when their sizes match and this set contains every element
            // of the other; a NullPointerException or ClassCastException counts as not equal.
            try {
                if (this.size() == other.size()) {
                    return this.containsAll(other);
                }
            } catch (NullPointerException | ClassCastException e) {
            }
        }
        return false;
    }

    @Override
    public abstract int hashCode();

    public ImmutableSet(final byte b) {
        super(b);
    }
}
