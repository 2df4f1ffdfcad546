/*
 * Wraps an InnerMessage that is passed to the base class; getInner returns it and clone delegates
 * to duplicate.
 */
package unnamed;

public final class WrappedValue extends CloneableBase implements CloneableMarker {
	public WrappedValue(final InnerMessage i) {
		super(i);
	}

	@Override
	public final InnerMessage getInner() {
		return inner;
	}

	@Override
	public final Object clone() {
		return duplicate();
	}
}
