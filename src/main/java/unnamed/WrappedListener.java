/*
 * A ListenerWrapperBase subclass that only passes its listener to the superclass constructor.
 */
package unnamed;

public final class WrappedListener extends ListenerWrapperBase {

    public WrappedListener(ListenerTarget listener) {
        super(listener);
    }
}
