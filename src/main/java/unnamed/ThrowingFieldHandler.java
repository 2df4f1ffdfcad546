/*
 * Encoder whose accept throws the error returned by Strings.castError for any object. Loading the
 * class builds a descriptor of three nested SapiEventClass fields, with the innermost encoder
 * numbered 1 and tags 2 and 3.
 */
package unnamed;

public final class ThrowingFieldHandler implements ObjectEncoder2 {
    public static final ThrowingFieldHandler INSTANCE = new ThrowingFieldHandler();

    static {
        DescriptorBuilder.build(DescriptorBuilder.field(SapiEventClass.class, DescriptorBuilder.tag(DescriptorBuilder.field(SapiEventClass.class, DescriptorBuilder.tag(DescriptorBuilder.field(SapiEventClass.class, new FieldEncoder(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object objectEncoderContext) {
        throw Strings.castError(obj);
    }
}
