/*
 * Singleton encoder whose static block registers a SapiEventClass descriptor nested three levels:
 * FieldEncoder(1), wrapped under tag 2, then again under tag 3. Its accept never returns normally.
 */
package unnamed;

public final class NestedErrorThrowingHandler implements ObjectEncoder2 {
    public static final NestedErrorThrowingHandler INSTANCE = new NestedErrorThrowingHandler();

    static {
        Class<SapiEventClass> cls = SapiEventClass.class;
        Class<SapiEventClass> cls2 = SapiEventClass.class;
        DescriptorBuilder.register(DescriptorBuilder.descriptor(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.descriptor(cls2, DescriptorBuilder.withTag(DescriptorBuilder.descriptor(cls, new FieldEncoder(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw CommonUtils.wrap(obj);
    }
}
