/*
 * Builder for a lite message that only passes the default instance to its base class.
 */
package unnamed;

public final class MessageBuilder extends ow3 {
    public MessageBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
