package unnamed;

/**
 * Like ThrowingHandler2: accept always throws on the first argument and ignores the second.
 */
public final class ThrowingNoArgHandler implements BiConsumerCallback {
    public static final ThrowingNoArgHandler INSTANCE = new ThrowingNoArgHandler();

    static {
        DescriptorBuilder.build(DescriptorBuilder.of(SapiEventClass.class, new FieldEncoder(1)));
    }

    @Override
    public final void accept(Object o, Object o2) {
        throw Failures.unexpected(o);
    }
}
