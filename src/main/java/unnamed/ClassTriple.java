/*
 * Immutable holder that groups a key class, a value class and a ValueConverter, all fixed in the
 * constructor.
 */
package unnamed;

public final class ClassTriple {
    public final Class keyClass;
    public final Class valueClass;
    public final ValueConverter converter;

    public ClassTriple(Class keyClass, Class valueClass, ValueConverter converter) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.converter = converter;
    }
}
