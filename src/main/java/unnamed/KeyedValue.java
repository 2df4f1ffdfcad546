/*
 * Pairs a Dispatcher key with an integer index, checking the dispatcher with
 * Preconditions.checkNotNull before storing it.
 */
package unnamed;

public final class KeyedValue {
    public final int dataIndex;
    public final Dispatcher key;

    public KeyedValue(Dispatcher dispatcher, int i) {
        Preconditions.checkNotNull(dispatcher);
        this.key = dispatcher;
        this.dataIndex = i;
    }
}
