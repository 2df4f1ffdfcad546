/*
 * Acts as a value key made of up to three classes: equals and hashCode cover all three, with third
 * allowed to be null, while toString shows only first and second.
 */
package unnamed;

public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(final Class first, final Class second, final Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            final Class<?> class1 = o.getClass();
            final Class class2 = MultiClassKey.class;
            // Requires the exact runtime class, so an object of any other type never equals a key.
            if (class2 == class1) {
                final MultiClassKey multiClassKey = (MultiClassKey)o;
                // first and second must be non-null here or this throws NullPointerException;
                // third is compared with equalsSafely instead.
                if (!this.first.equals(multiClassKey.first)) {
                    return false;
                }
                if (!this.second.equals(multiClassKey.second)) {
                    return false;
                }
                return AbstractFutureBase.equalsSafely(this.third, multiClassKey.third);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For hashes 1, 2 and 3 this gives (1*31+2)*31+3 = 1026; a null third adds 0.
        final int n = this.first.hashCode() * 31 + this.second.hashCode();
        final int hashCode = n * 31;
        final Class third = this.third;
        int hashCode2;
        if (third != null) {
            hashCode2 = third.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        return hashCode + hashCode2;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("MultiClassKey{first=");
        sb.append(this.first);
        sb.append(", second=");
        sb.append(this.second);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Leaves every field null; the fields are public and mutable, so they must be set before
     * equals or hashCode, and not changed while the key sits in a hash map.
     */
    public MultiClassKey() {}
}
