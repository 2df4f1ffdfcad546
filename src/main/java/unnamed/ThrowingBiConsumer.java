/*
 * Encoder singleton whose accept always throws the exception that Strings.unsupported builds for
 * the value. Its static block registers a SapiEventClass descriptor built from FieldEncoder(1) and
 * tag 2.
 */
package unnamed;

public final class ThrowingBiConsumer
implements ObjectEncoder2 {
    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        DescriptorBuilder.register(DescriptorBuilder.field(SapiEventClass.class, DescriptorBuilder.tag(DescriptorBuilder.field(SapiEventClass.class, new FieldEncoder(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw Strings.unsupported(value);
    }
}
