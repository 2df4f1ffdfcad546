/*
 * Passes a generated message straight to MessageHolder with no added behaviour.
 */
package unnamed;

public final class DelegatingHolder extends MessageHolder {
    public DelegatingHolder(GeneratedMessageBase value) {
        super(value);
    }
}
