/*
 * Wraps a zt0 delegate: getDelegate returns the stored delegate, and clone returns whatever the
 * base class's copyDelegate produces.
 */
package unnamed;

public final class CloneableDelegate
  extends CloneableBase
  implements CloneableMarker {
  @Override
  public final zt0 getDelegate() {
    return delegate;
  }

  @Override public final Object clone() {
    return copyDelegate();
  }

  public CloneableDelegate(zt0 delegate) {
    super(delegate);
  }
}
