/*
 * A random-access List whose implementations supply copyWithCapacity for a given int capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SortedSlice extends List, RandomAccess {
    SortedSlice copyWithCapacity(int capacity);
}
