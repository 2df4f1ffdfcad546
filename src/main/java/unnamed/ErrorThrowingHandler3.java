/*
 * A shared encoder whose accept always throws the value that tv1.m returns for its first argument.
 * Loading the class builds a descriptor for SapiEventClass from a FieldEncoder(3), tagged with 4
 * and then with 5.
 */
package unnamed;

public final class ErrorThrowingHandler3 implements ObjectEncoder2 {
    public static final ErrorThrowingHandler3 INSTANCE = new ErrorThrowingHandler3();

    static {
        Class<SapiEventClass> cls = SapiEventClass.class;
        Class<SapiEventClass> cls2 = SapiEventClass.class;
        DescriptorBuilder.build(DescriptorBuilder.forClass(SapiEventClass.class,
                DescriptorBuilder.withTag(DescriptorBuilder.forClass(cls2,
                        DescriptorBuilder.withTag(DescriptorBuilder.forClass(cls, new FieldEncoder(3)), 4)), 5)));
    }

    @Override // unnamed.ObjectEncoder2
    public final void accept(Object obj, Object obj2) {
        throw tv1.m(obj);
    }
}
