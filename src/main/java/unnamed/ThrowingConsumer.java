/*
 * Provides a shared BiConsumerCallback whose accept always throws, and builds a descriptor for
 * SapiEventClass when the class loads.
 */
package unnamed;

public final class ThrowingConsumer implements BiConsumerCallback {
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        Class<SapiEventClass> type = SapiEventClass.class;
        // Runs once at class load; field index 2 is wrapped with an encoder built from 1.
        DescriptorBuilder.build(DescriptorBuilder.wrap(SapiEventClass.class,
                DescriptorBuilder.withIndex(DescriptorBuilder.wrap(type, new FieldEncoder(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object other) {
        // The exception is created from the first argument, and the second argument is ignored.
        throw Strings.newException(value);
    }
}
