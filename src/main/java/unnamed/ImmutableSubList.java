package unnamed;

/**
 * Read-only view of a range of another IndexedList. Indexes are checked against length and shifted
 * by offset into backingList, and the internal array bounds are the backing bounds moved by
 * offset.
 */
public final class ImmutableSubList extends IndexedList {
    public final transient int length;
    public final IndexedList backingList;
    public final transient int offset;

    public ImmutableSubList(IndexedList backingList, int i, int i2) {
        this.backingList = backingList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object get(int i) {
        // Valid indexes are 0 to length-1; e.g. offset 2 and length 3 map get(1) to backing index
        // 3.
        IndexChecks.checkElementIndex(i, this.length);
        return this.backingList.get(i + this.offset);
    }

    @Override
    public final IndexedList subList(int i, int i2) {
        IndexChecks.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        // Bounds are shifted into backing coordinates, so the result is a view taken from
        // backingList itself and not from this view.
        return this.backingList.subList(i + i3, i2 + i3);
    }

    @Override
    public final Object[] internalArray() {
        return this.backingList.internalArray();
    }

    @Override
    public final int internalArrayStart() {
        return this.backingList.internalArrayStart() + this.offset;
    }

    @Override
    public final int internalArrayEnd() {
        // The exclusive end is the start from internalArrayStart plus length.
        return this.backingList.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
