/*
 * Encoder singleton whose accept never encodes and always throws the error Strings.errorFor builds
 * for the value. Its static block builds a nested descriptor on SapiEventClass around a
 * FieldEncoder for field 1.
 */
package unnamed;

public final class ChainedCheckThrower implements ObjectEncoder2 {
    public static final ChainedCheckThrower INSTANCE = new ChainedCheckThrower();

    static {
        Class<SapiEventClass> firstType = SapiEventClass.class;
        Class<SapiEventClass> secondType = SapiEventClass.class;
        Class<SapiEventClass> thirdType = SapiEventClass.class;
        Class<SapiEventClass> fourthType = SapiEventClass.class;
        Class<SapiEventClass> fifthType = SapiEventClass.class;
        // Innermost first: the FieldEncoder layer is tagged 2, each enclosing class layer adds the
        // next tag up to 6, and the outermost class layer has no tag.
        DescriptorBuilder.build(DescriptorBuilder.withClass(SapiEventClass.class,
                DescriptorBuilder.withTag(DescriptorBuilder.withClass(fifthType,
                DescriptorBuilder.withTag(DescriptorBuilder.withClass(fourthType, DescriptorBuilder.withTag(DescriptorBuilder.withClass(thirdType, DescriptorBuilder.withTag(DescriptorBuilder.withClass(secondType, DescriptorBuilder.withTag(DescriptorBuilder.withClass(firstType, new FieldEncoder(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw Strings.errorFor(value);
    }
}
