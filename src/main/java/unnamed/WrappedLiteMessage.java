/*
 * Wraps a GeneratedMessageLite handed to the base class; getDelegate returns that inherited
 * message and clone returns copy().
 */
package unnamed;

public final class WrappedLiteMessage extends CloneableBase implements CloneableMarker {
    @Override
    public final GeneratedMessageLite getDelegate() {
        return message;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public WrappedLiteMessage(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
