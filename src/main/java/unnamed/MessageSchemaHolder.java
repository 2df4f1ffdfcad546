/*
 * Shared encoder whose static block builds a descriptor for SapiEventClass, tagged 2 around a
 * field-1 encoder. encode always throws the unsupported error for its first argument.
 */
package unnamed;

public final class MessageSchemaHolder implements ValueEncoder {
    public static final MessageSchemaHolder INSTANCE = new MessageSchemaHolder();

    static {
        Class<SapiEventClass> eventClass = SapiEventClass.class;
        DescriptorBuilder.build(DescriptorBuilder.of(SapiEventClass.class, DescriptorBuilder.tagged(DescriptorBuilder.of(eventClass, new FieldEncoder(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncodingErrors.unsupported(obj);
    }
}
