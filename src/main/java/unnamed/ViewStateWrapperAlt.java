/*
 * Adds no behavior; passes the given message to AbstractMessageLite's constructor.
 */
package unnamed;

public final class ViewStateWrapperAlt extends AbstractMessageLite {
    public ViewStateWrapperAlt(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
