/*
 * Header name-value pairs stored flat in one array, with each name at an even index and its value
 * right after it. Lookup, indexed access, iteration, equality and printing are all computed from
 * that layout. toBuilder copies the entries into a HeadersBuilder, and toString hides the values
 * whose names HeaderNames reports as sensitive.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class Headers implements Iterable, HeadersLike {
    /**
     * Names sit at even indexes and values at the odd index that follows each name.
     */
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    /**
     * Returns the last value corresponding to the specified field, or null.
     */
    public final String getValueIgnoreCase(String fieldName) {
        // Walks name slots from the final pair back toward index 0 in steps of two, so the last
        // matching header wins; with 3 pairs the names at 4, 2 and 0 are checked.
        int i = this.namesAndValues.length - 2;
        int last = Progressions.lastElement(i, 0, -2);
        // Covers the case where the backward range holds no name slots at all.
        if (last > i) {
            return null;
        }
        while (true) {
            int it = i - 2;
            if (fieldName.equalsIgnoreCase(this.namesAndValues[i])) {
                return this.namesAndValues[i + 1];
            }
            if (i != last) {
                i = it;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the name at {@code index}.
     */
    public final String name(int index) {
        // Pair index 2 maps to array index 4 for the name and 5 for the value.
        return this.namesAndValues[index * 0x2];
    }

    public final HeadersBuilder toBuilder() {
        HeadersBuilder result = new HeadersBuilder((byte) 1);
        List list = Arrays.asList(this.namesAndValues);
        result.namesAndValues.addAll(list);
        return result;
    }

    /**
     * Returns the value at {@code index}.
     */
    public final String value(int index) {
        return this.namesAndValues[(index * 0x2) + 1];
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Headers && Arrays.equals(this.namesAndValues, ((Headers) other).namesAndValues);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        // Builds every pair up front, so the iterator runs over a fixed array of pairs.
        TextCountResult[] pairs = new TextCountResult[this.size()];
        {
            {
                int i = 0;
                while (i < this.size()) {
                    String fst = this.name(i);
                    String snd = this.value(i);
                    pairs[i++] = new TextCountResult(fst, snd);
                }
            }
            return new ArrayIterator(pairs);
        }
    }

    public final int size() {
        // An odd array length drops the trailing unpaired entry.
        return this.namesAndValues.length / 0x2;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        int index = 0;
        while (index < this.size()) {
            int i = index + 1;
            String fst = this.name(index);
            String snd = this.value(index);
            result.append(fst);
            result.append(": ");
            // A sensitive value is printed as two block characters instead of its text.
            if (HeaderNames.isSensitive(fst)) {
                snd = "\u2588\u2588";
            }
            result.append(snd);
            result.append("\n");
            index = i;
        }
        String string = result.toString();
        return string;
    }
}
