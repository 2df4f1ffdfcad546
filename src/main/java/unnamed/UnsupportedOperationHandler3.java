/*
 * Class initialization creates the single INSTANCE, then evaluates a chain of DescriptorBuilder
 * calls nested around FieldEncoder(1). Because Java evaluates arguments first, the innermost
 * register runs first, then each tag and its enclosing register outward, with build last.
 */
package unnamed;

/**
 * An encoder whose accept always throws. Loading the class registers SapiEventClass with field
 * tags 1 through 7.
 */
public final class UnsupportedOperationHandler3 implements ObjectEncoder2
{
    public static final UnsupportedOperationHandler3 INSTANCE;
    
    static {
        final Class<SapiEventClass> type = SapiEventClass.class;
        INSTANCE = new UnsupportedOperationHandler3();
        final FieldEncoder fieldEncoder = new FieldEncoder(1);
        final Class<SapiEventClass> clazz = type;
        // Seven register calls and six tag calls, numbered 2 to 7, wrap the one field encoder.
        DescriptorBuilder.build(DescriptorBuilder.register(SapiEventClass.class, DescriptorBuilder.tag(DescriptorBuilder.register(clazz, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, fieldEncoder), 2)), 3)), 4)), 5)), 6)), 7)));
    }
    
    @Override
    public final void accept(final Object value, final Object obj) {
        // The exception comes from Strings.unsupported applied to value; obj is never read.
        throw Strings.unsupported(value);
    }
}
