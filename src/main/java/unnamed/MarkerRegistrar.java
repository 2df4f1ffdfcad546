/*
 * A singleton callback whose accept always throws whatever CollectionUtils.unsupported builds from
 * its first argument. Loading the class also runs a nested ReflectionUtils builder chain over
 * MarkerType.
 */
package unnamed;

public final class MarkerRegistrar implements BiConsumerCallback
{
    public static final MarkerRegistrar INSTANCE;
    
    @Override
    public final void accept(final Object o, final Object o2) {
        throw CollectionUtils.unsupported(o);
    }
    
    static {
        INSTANCE = new MarkerRegistrar();
        final Class<MarkerType> clazz = MarkerType.class;
        // The builders nest, tagged 2 and then 3, and the result of build is not stored.
        ReflectionUtils.build(ReflectionUtils.builder(clazz, ReflectionUtils.tag(ReflectionUtils.builder(clazz, ReflectionUtils.tag(ReflectionUtils.builder(clazz, new MarkerConfig(1)), 2)), 3)));
    }
}
