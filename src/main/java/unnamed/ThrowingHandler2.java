/*
 * A stateless BiConsumerCallback shared through INSTANCE. Its class initializer builds a nested
 * descriptor: four levels of SapiEventClass around a FieldEncoder(1), tagged 2, 3 and 4 from the
 * inside out. The built value is not kept.
 */
package unnamed;

/**
 * accept always throws the failure built from its first argument; the second argument is ignored.
 */
public final class ThrowingHandler2 implements BiConsumerCallback {
    public static final ThrowingHandler2 INSTANCE = new ThrowingHandler2();

    static {
        // Runs once at class initialization, after INSTANCE is assigned, because field
        // initializers and static blocks run in textual order.
        DescriptorBuilder.build(DescriptorBuilder.of(SapiEventClass.class,
                DescriptorBuilder.withTag(DescriptorBuilder.of(SapiEventClass.class,
                        DescriptorBuilder.withTag(DescriptorBuilder.of(SapiEventClass.class,
                                DescriptorBuilder.withTag(DescriptorBuilder.of(SapiEventClass.class, new FieldEncoder(1)), 2)),
                                3)),
                        4)));
    }

    @Override
    public final void accept(Object o, Object o2) {
        throw Failures.unexpected(o);
    }
}
