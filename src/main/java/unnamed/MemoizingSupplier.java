/*
 * Calls the wrapped supplier once, on the first get, and returns the cached result from then on.
 * It uses double-checked locking on a volatile delegate.
 */
package unnamed;

public final class MemoizingSupplier implements ValueSupplier {
    public Object value;
    public final MonitorLock lock = new MonitorLock();
    public volatile ValueSupplier delegate;

    public MemoizingSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String toString() {
        // After the first get the delegate is null, so the cached value is shown instead.
        Object asSupplied = this.delegate;
        if (asSupplied == null) {
            asSupplied = "<supplier that returned " + this.value + ">";
        }
        return "Suppliers.memoize(" + asSupplied.toString() + ")";
    }

    @Override
    public final Object get() {
        if (this.delegate != null) {
            synchronized (this.lock) {
                // Checked again under the lock, so that when threads race only one of them calls
                // the delegate.
                if (this.delegate != null) {
                    Object result = this.delegate.get();
                    // value is written before the volatile delegate is cleared. A thread that sees
                    // a null delegate therefore also sees value.
                    this.value = result;
                    this.delegate = null;
                    return result;
                }
            }
        }

        return this.value;
    }
}
