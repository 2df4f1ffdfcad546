/*
 * Encoder whose accept always throws the error that StringHelpers.unexpected builds for the value.
 * Its static block seals a descriptor chain for SapiEventClass with FieldEncoder(1) and tag 2.
 */
package unnamed;

public final class RethrowingAcceptor implements ObjectEncoder2 {

    public static final RethrowingAcceptor INSTANCE;

    @Override
    public final void accept(Object object, Object object2) {
        throw StringHelpers.unexpected(object);
    }

    static {
        INSTANCE = new RethrowingAcceptor();
        DescriptorChain.seal(DescriptorChain.withType(
                SapiEventClass.class, DescriptorChain.withTag(
                        DescriptorChain.withType(
                                SapiEventClass.class, new FieldEncoder(1)
                        ), 2
                )
        ));
    }
}
