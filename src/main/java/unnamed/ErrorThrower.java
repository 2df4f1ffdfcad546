/*
 * Registers a chain of field descriptors for SapiEventClass when the class loads, then acts as an
 * encoder whose accept always fails.
 */
package unnamed;

public final class ErrorThrower implements ObjectEncoder2 {
    public static final ErrorThrower INSTANCE = new ErrorThrower();

    static {
        // Nests six descriptors, with FieldEncoder(1) innermost and tags 2 through 6 wrapped
        // around it in turn.
        DescriptorBuilder.register(DescriptorBuilder.descriptor(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.descriptor(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.descriptor(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.descriptor(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.descriptor(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.descriptor(SapiEventClass.class, new FieldEncoder(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override // unnamed.ObjectEncoder2
    public final void accept(Object value, Object context) {
        // Throws whatever Strings.wrap builds from the value, so nothing is ever encoded.
        throw Strings.wrap(value);
    }
}
