/*
 * Encoder whose accept always throws. Class initialization creates the single INSTANCE and builds
 * a descriptor for SapiEventClass from eleven nested register calls, tagged 2 through 11, around
 * one FieldEncoder(1).
 */
package unnamed;

public final class UnsupportedOperationHandlerWide implements ObjectEncoder2
{
    public static final UnsupportedOperationHandlerWide INSTANCE;
    
    static {
        final Class<SapiEventClass> type = SapiEventClass.class;
        INSTANCE = new UnsupportedOperationHandlerWide();
        final FieldEncoder fieldEncoder = new FieldEncoder(1);
        final Class<SapiEventClass> clazz = type;
        // Because of the nesting, the innermost register around FieldEncoder(1) runs first, then
        // each tag from 2 up to 11 with its enclosing register, and build runs last.
        DescriptorBuilder.build(DescriptorBuilder.register(SapiEventClass.class, DescriptorBuilder.tag(DescriptorBuilder.register(clazz, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, DescriptorBuilder.tag(DescriptorBuilder.register(type, fieldEncoder), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }
    
    @Override
    public final void accept(final Object value, final Object obj) {
        // Every call throws the exception that Strings.unsupported builds from value; obj is never
        // read.
        throw Strings.unsupported(value);
    }
}
