/*
 * Wraps an object array as an IndexedIterator, and get reads the array directly. EMPTY_ARRAY_LIST
 * is one shared instance over a zero-length array.
 */
package unnamed;

public final class EmptyArrayList extends IndexedIterator {
    public static final EmptyArrayList EMPTY_ARRAY_LIST;

    static {
        EMPTY_ARRAY_LIST = new EmptyArrayList(new Object[0]);
    }

    public final Object[] array;

    public EmptyArrayList(Object[] objArr) {
        super(objArr.length, 0);
        this.array = objArr;
    }

    @Override
    public final Object get(int i4) {
        // There is no bounds check here, so an index outside 0 to length minus 1 throws
        // ArrayIndexOutOfBoundsException.
        return this.array[i4];
    }
}
