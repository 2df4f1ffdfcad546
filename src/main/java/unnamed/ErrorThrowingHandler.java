/*
 * Singleton encoder whose static block registers a SapiEventClass descriptor: a FieldEncoder(1)
 * descriptor nested under tag 2.
 */
package unnamed;

public final class ErrorThrowingHandler implements ObjectEncoder2 {
    public static final ErrorThrowingHandler INSTANCE = new ErrorThrowingHandler();

    static {
        Class<SapiEventClass> cls = SapiEventClass.class;
        DescriptorBuilder.register(DescriptorBuilder.descriptor(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.descriptor(cls, new FieldEncoder(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Never returns normally.
        throw CommonUtils.wrap(obj);
    }
}
