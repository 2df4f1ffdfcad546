/*
 * Equality first requires the other object to be an ExactTypeKey and then uses the inherited
 * comparison.
 */
package unnamed;

public final class ExactTypeKey extends BaseLoadOptions {

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ExactTypeKey) && super.equals(obj);
    }
}
