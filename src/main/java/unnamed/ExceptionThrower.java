/*
 * A shared, stateless callback whose accept always throws the error StringHelpers.error builds
 * from the first argument, ignoring the second; loading the class also builds and finishes a
 * DescriptorChain on SapiEventClass.
 */
package unnamed;

public final class ExceptionThrower implements BiConsumerCallback {
    public static final ExceptionThrower INSTANCE = new ExceptionThrower();

    static {
        Class<SapiEventClass> innerClass = SapiEventClass.class;
        Class<SapiEventClass> middleClass = SapiEventClass.class;
        // Nests FieldEncoder(1) inside three wraps on SapiEventClass, tagging the inner two with
        // indices 2 and 3.
        DescriptorChain.finish(DescriptorChain.wrap(SapiEventClass.class, DescriptorChain.withIndex(DescriptorChain.wrap(middleClass, DescriptorChain.withIndex(DescriptorChain.wrap(innerClass, new FieldEncoder(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object first, Object second) {
        throw StringHelpers.error(first);
    }
}
