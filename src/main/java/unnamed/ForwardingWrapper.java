/*
 * Adds nothing to MessageBuilder; it only forwards the message to its constructor.
 */
package unnamed;

public final class ForwardingWrapper extends MessageBuilder {
    public ForwardingWrapper(MessageBase message) {
        super(message);
    }
}
