/*
 * Singleton encoder whose accept rejects every value by throwing what StringHelpers.unexpected
 * returns for it. Loading the class also builds and seals a descriptor chain for SapiEventClass.
 */
package unnamed;

public final class RethrowingAcceptorC implements ObjectEncoder2 {

    public static final RethrowingAcceptorC INSTANCE;

    @Override
    public final void accept(Object object, Object object2) {
        throw StringHelpers.unexpected(object);
    }

    static {
        INSTANCE = new RethrowingAcceptorC();
        // The chain is built from the inside out: FieldEncoder(1) first, then tags 2, 4, 5 and 6,
        // each wrapped with SapiEventClass, so tag 3 does not appear; the outermost link is tag 6.
        DescriptorChain.seal(DescriptorChain.withType(
                SapiEventClass.class, DescriptorChain.withTag(
                        DescriptorChain.withType(
                                SapiEventClass.class, DescriptorChain.withTag(
                                        DescriptorChain.withType(
                                                SapiEventClass.class, DescriptorChain.withTag(
                                                        DescriptorChain.withType(
                                                                SapiEventClass.class, DescriptorChain.withTag(
                                                                        DescriptorChain.withType(
                                                                                SapiEventClass.class, new FieldEncoder(1)
                                                                        ), 2
                                                                )
                                                        ), 4
                                                )
                                        ), 5
                                )
                        ), 6
                )
        ));
    }
}
