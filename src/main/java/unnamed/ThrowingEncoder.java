/*
 * Singleton encoder whose `a` method never returns normally: it throws what `tv1.m` builds from
 * the object. Loading the class builds a descriptor nesting field number 1 inside tags 2 through
 * 5.
 */
package unnamed;

public final class ThrowingEncoder implements uq1 {
    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();
    static {
        // The built descriptor properties are not kept.
        DescriptorBuilder.build(DescriptorBuilder.propertiesOf(SapiEventClass.class, DescriptorBuilder.tagged(DescriptorBuilder.propertiesOf(SapiEventClass.class, DescriptorBuilder.tagged(DescriptorBuilder.propertiesOf(SapiEventClass.class, DescriptorBuilder.tagged(DescriptorBuilder.propertiesOf(SapiEventClass.class, DescriptorBuilder.tagged(DescriptorBuilder.propertiesOf(SapiEventClass.class, new FieldEncoder(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw tv1.m(obj);
    }
}
