/*
 * Encoder singleton whose accept always throws the error Strings.errorFor builds for the value.
 * Its static block wraps a FieldEncoder for field 1 in three SapiEventClass layers tagged 2
 * through 4, then one untagged outer layer.
 */
package unnamed;

public final class TypeCheckThrower implements ObjectEncoder2 {
    public static final TypeCheckThrower INSTANCE = new TypeCheckThrower();

    static {
        Class<SapiEventClass> firstType = SapiEventClass.class;
        Class<SapiEventClass> secondType = SapiEventClass.class;
        Class<SapiEventClass> thirdType = SapiEventClass.class;
        // Innermost first: the FieldEncoder layer is tagged 2, and each enclosing layer adds the
        // next tag up to 4.
        DescriptorBuilder.build(DescriptorBuilder.withClass(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.withClass(thirdType, DescriptorBuilder.withTag(DescriptorBuilder.withClass(secondType, DescriptorBuilder.withTag(DescriptorBuilder.withClass(firstType, new FieldEncoder(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw Strings.errorFor(value);
    }
}
