/*
 * A callback that throws whatever Strings.unexpected builds from its first argument; loading the
 * class registers a descriptor for SapiEventClass.
 */
package unnamed;

public final class ThrowingErrorHandler implements BiConsumerCallback {
    public static final ThrowingErrorHandler INSTANCE = new ThrowingErrorHandler();

    static {
        DescriptorBuilder.register(DescriptorBuilder.of(SapiEventClass.class, new FieldEncoder(1)));
    }

    @Override // unnamed.BiConsumerCallback
    public void accept(Object throwable, Object other) {
        throw Strings.unexpected(throwable);
    }
}
