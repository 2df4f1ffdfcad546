/*
 * Walks a multimap as one sequence of key-value pairs: entries come from the entry-set iterator,
 * and each value of the current entry is returned as an immutable entry paired with its key.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;

public final class FlatteningIterator extends ReadOnlyIterator {
    public final ReadOnlyIterator entryIterator;
    public Object currentKey;
    public ReadOnlyIterator valueIterator;

    public FlatteningIterator(EntrySource source) {
        super((byte) 0);
        this.entryIterator = source.multimap.entrySet().elementIterator();
        this.currentKey = null;
        // Starts with an empty value iterator so the first next call loads the first entry.
        this.valueIterator = EmptyArrayList.EMPTY;
    }

    @Override
    public final boolean hasNext() {
        return valueIterator.hasNext() || entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        if(!valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            currentKey = entry.getKey();
            valueIterator = ((ValueCollection)entry.getValue()).elementIterator();
        }
        
        Object key = currentKey;
        // A null key is rejected with NullPointerException.
        Objects.requireNonNull(key);
        Object value = valueIterator.next();
        return new AbstractMap.SimpleImmutableEntry(key,value);
    }
}
