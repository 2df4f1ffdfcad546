/*
 * Final ForwardingBase subclass that only passes its target up to the superclass.
 */
package unnamed;

public final class SimpleForwardingWrapper extends ForwardingBase {
    public SimpleForwardingWrapper(ForwardingTarget target) {
        super(target);
    }
}
