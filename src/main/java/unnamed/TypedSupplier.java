/*
 * Contract for a sized source that reports its element class, can be cleared and yields an object
 * from get.
 */
package unnamed;

public interface TypedSupplier {
    int size();

    Class elementType();

    void clear();

    Object get();
}
