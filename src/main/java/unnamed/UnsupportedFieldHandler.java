/*
 * Shared handler whose accept always throws the exception built by Util.unsupported from its first
 * argument. Loading the class also builds a SapiEventClass descriptor that wraps FieldEncoder(1)
 * with tag 2.
 */
package unnamed;

public final class UnsupportedFieldHandler implements BiConsumerCallback {
    public static final UnsupportedFieldHandler INSTANCE = new UnsupportedFieldHandler();

    static {
        DescriptorBuilder.build(DescriptorBuilder.forClass(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.forClass(SapiEventClass.class, new FieldEncoder(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw Util.unsupported(obj);
    }
}
