/*
 * A singleton uq1 whose a never returns normally, and whose class initializer registers a nested
 * descriptor for SapiEventClass.
 */
package unnamed;

public final class UnsupportedOperationHandler2 implements uq1 {
    public static final UnsupportedOperationHandler2 INSTANCE;

    static {
        UnsupportedOperationHandler2 unsupportedOperationHandler2 = new UnsupportedOperationHandler2();
        INSTANCE = unsupportedOperationHandler2;

        Class<SapiEventClass> classA = SapiEventClass.class;
        Class<SapiEventClass> classB = SapiEventClass.class;
        Class<SapiEventClass> classC = SapiEventClass.class;
        Class<SapiEventClass> classD = SapiEventClass.class;

        // Built from the inside out: FieldEncoder(1) is annotated with SapiEventClass and tagged
        // 2, and that result is annotated and tagged 3, then 4, then 5. The outermost annotation
        // is then registered.
        DescriptorBuilder.register(DescriptorBuilder.annotate(SapiEventClass.class,
                DescriptorBuilder.withTag(DescriptorBuilder.annotate(classD,
                        DescriptorBuilder.withTag(DescriptorBuilder.annotate(classC,
                                DescriptorBuilder.withTag(DescriptorBuilder.annotate(classB,
                                        DescriptorBuilder.withTag(DescriptorBuilder.annotate(classA, new FieldEncoder(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void a(Object obj, Object context) {
        // Every call throws whatever Strings.encodingFailure builds for obj.
        throw Strings.encodingFailure(obj);
    }
}
