/*
 * Iterator over exactly one item: hasNext is true until next has returned that item once, whatever
 * the item is, null included.
 */
package unnamed;

public final class SingleItemIterator extends ReadOnlyIterator {
    public boolean consumed;
    public final Object item;

    public SingleItemIterator(Object obj) {
        super((byte) 0);
        this.item = obj;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.consumed) {
            // A second call to next goes to Check.noSuchElement instead of returning the item
            // again.
            Check.noSuchElement();
            return null;
        }
        this.consumed = true;
        return this.item;
    }
}
