/*
 * Encoder whose accept throws the error returned by Strings.castError for any input. Loading the
 * class builds a descriptor of four nested SapiEventClass fields, with the innermost encoder
 * numbered 1 and tags 2, 3 and 4 applied outward.
 */
package unnamed;

public final class ThrowingRejectHandler implements ObjectEncoder2 {
    public static final ThrowingRejectHandler INSTANCE = new ThrowingRejectHandler();

    static {
        DescriptorBuilder.build(DescriptorBuilder.field(SapiEventClass.class, DescriptorBuilder.tag(DescriptorBuilder.field(SapiEventClass.class, DescriptorBuilder.tag(DescriptorBuilder.field(SapiEventClass.class, DescriptorBuilder.tag(DescriptorBuilder.field(SapiEventClass.class, new FieldEncoder(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object input, Object mergedExtensionsAndFields) {
        throw Strings.castError(input);
    }
}
