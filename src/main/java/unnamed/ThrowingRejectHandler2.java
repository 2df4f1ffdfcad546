/*
 * accept never returns normally, because it throws the result of Strings.unexpectedValue for its
 * first argument.
 */
package unnamed;

public final class ThrowingRejectHandler2 implements BiConsumerCallback {
    public static final ThrowingRejectHandler2 INSTANCE = new ThrowingRejectHandler2();

    static {
        // Builds a descriptor from two SapiEventClass fields around FieldEncoder(1) with tag 2,
        // and discards the result.
        DescriptorBuilder.build(DescriptorBuilder.withField(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.withField(SapiEventClass.class, new FieldEncoder(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw Strings.unexpectedValue(obj);
    }
}
