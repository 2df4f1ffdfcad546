/*
 * Encoder singleton whose accept always throws Strings.errorFor's error; its static block wraps a
 * FieldEncoder for field 1 in one SapiEventClass layer tagged 2.
 */
package unnamed;

public final class ClassCheckThrower implements ObjectEncoder2 {
    public static final ClassCheckThrower INSTANCE = new ClassCheckThrower();

    static {
        Class<SapiEventClass> firstType = SapiEventClass.class;
        DescriptorBuilder.build(DescriptorBuilder.withClass(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.withClass(firstType, new FieldEncoder(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw Strings.errorFor(value);
    }
}
