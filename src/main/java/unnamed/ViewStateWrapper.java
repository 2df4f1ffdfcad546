/*
 * Adds no behavior; passes the given message to AbstractMessageLite's constructor.
 */
package unnamed;

public final class ViewStateWrapper extends AbstractMessageLite {
    public ViewStateWrapper(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
