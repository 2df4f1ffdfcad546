/*
 * Immutable record of a key class, a value class and a ResourceDecoder; the second constructor
 * argument is stored as valueType.
 */
package unnamed;

@SuppressWarnings({"rawtypes"})
public final class TypeConverterEntry {
    public final Class keyType;
    public final Class valueType;
    public final ResourceDecoder converter;

    public TypeConverterEntry(Class keyType, Class sourceType, ResourceDecoder encoder) {
        this.keyType = keyType;
        this.valueType = sourceType;
        this.converter = encoder;
    }
}
