/*
 * Singleton encoder that accepts no value: accept throws the error StringHelpers.unexpected builds
 * from it.
 */
package unnamed;

public final class ThrowOnAcceptConsumer implements ObjectEncoder2 {

    public static final ThrowOnAcceptConsumer INSTANCE;

    @Override
    public final void accept(Object object, Object object2) {
        throw StringHelpers.unexpected(object);
    }

    static {
        INSTANCE = new ThrowOnAcceptConsumer();
        // Nested from the inside out: FieldEncoder(1), then tags 2, 3 and 4, each wrapped with
        // SapiEventClass. The whole chain is sealed when the class loads.
        DescriptorChain.seal(DescriptorChain.withType(
                SapiEventClass.class, DescriptorChain.withTag(
                        DescriptorChain.withType(
                                SapiEventClass.class, DescriptorChain.withTag(
                                        DescriptorChain.withType(
                                                SapiEventClass.class, DescriptorChain.withTag(
                                                        DescriptorChain.withType(
                                                                SapiEventClass.class, new FieldEncoder(1)
                                                        ), 2
                                                )
                                        ), 3
                                )
                        ), 4
                )
        ));
    }
}
