package unnamed;

/**
 * Holds a Class and an ItemSizer together in two final fields set at construction.
 */
public final class TypeAdapterEntry {
    public final ItemSizer adapter;
    public final Class type;

    public TypeAdapterEntry(Class cls, ItemSizer itemSizer) {
        this.type = cls;
        this.adapter = itemSizer;
    }
}
