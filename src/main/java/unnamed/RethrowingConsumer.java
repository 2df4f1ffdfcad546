/*
 * A shared single instance whose accept turns its first argument into a throwable with
 * Strings.toThrowable and throws it, ignoring the second.
 */
package unnamed;

public final class RethrowingConsumer implements ObjectEncoder2 {
    public static final RethrowingConsumer INSTANCE = new RethrowingConsumer();

    static {
        Class<SapiEventClass> firstClass = SapiEventClass.class;
        Class<SapiEventClass> secondClass = SapiEventClass.class;
        Class<SapiEventClass> thirdClass = SapiEventClass.class;
        // Annotates SapiEventClass with FieldTag 1, then adds tags 2, 3 and 4 from the inside out,
        // and passes the chain to build.
        DescriptorBuilder.build(DescriptorBuilder.annotate(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.annotate(thirdClass, DescriptorBuilder.withTag(DescriptorBuilder.annotate(secondClass, DescriptorBuilder.withTag(DescriptorBuilder.annotate(firstClass, new FieldTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw Strings.toThrowable(obj);
    }
}
