/*
 * accept never returns normally, because it throws the result of Strings.unexpectedValue for its
 * first argument.
 */
package unnamed;

public final class ThrowingMessageHandler implements BiConsumerCallback {
    public static final ThrowingMessageHandler INSTANCE = new ThrowingMessageHandler();

    static {
        // Builds a descriptor from four SapiEventClass fields nested around FieldEncoder(1), with
        // tags 2, 3 and 4, and discards the result.
        DescriptorBuilder.build(DescriptorBuilder.withField(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.withField(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.withField(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.withField(SapiEventClass.class, new FieldEncoder(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw Strings.unexpectedValue(obj);
    }
}
