/*
 * Shared handler whose accept always throws the exception built by Util.unsupported from its first
 * argument. Loading the class also builds a SapiEventClass descriptor that wraps FieldEncoder(1)
 * with tag 2, then tag 3.
 */
package unnamed;

public final class UnsupportedWriteHandler implements BiConsumerCallback {
    public static final UnsupportedWriteHandler INSTANCE = new UnsupportedWriteHandler();

    static {
        DescriptorBuilder.build(DescriptorBuilder.forClass(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.forClass(SapiEventClass.class, DescriptorBuilder.withTag(DescriptorBuilder.forClass(SapiEventClass.class, new FieldEncoder(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw Util.unsupported(obj);
    }
}
