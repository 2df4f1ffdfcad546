/*
 * Wraps a ProtoMessage in a ProtoBuilder subclass that adds no behaviour of its own.
 */
package unnamed;

public final class AuAdapter extends ProtoBuilder {
    public AuAdapter(ProtoMessage message) {
        super(message);
    }
}
