/*
 * Copies a SourceState's primary and secondary fields into a new StateSnapshot; a null source
 * throws NullPointerException.
 */
package unnamed;

public abstract class StateCopier {
    public static final StateSnapshot copyOf(SourceState source) {
        return new StateSnapshot(source.primary, source.secondary);
    }
}
