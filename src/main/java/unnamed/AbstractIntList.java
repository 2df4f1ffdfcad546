/*
 * Random-access list base that exposes a public int array and leaves capacity and element reads
 * abstract.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractIntList
extends AbstractArrayList
implements RandomAccess {
    public int[] array;

    public abstract void ensureCapacity(int capacity);

    public abstract int getElement(int index);
}
