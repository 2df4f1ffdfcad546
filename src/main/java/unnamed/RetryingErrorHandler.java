/*
 * Provides a singleton error handler that always throws whatever Strings.create builds from the
 * first argument. Loading the class also registers a SapiEventClass descriptor with FieldEncoder 1
 * placed at index 2.
 */
package unnamed;

public final class RetryingErrorHandler implements ObjectErrorHandler {
    public static final RetryingErrorHandler INSTANCE;

    static {
        RetryingErrorHandler retryingErrorHandler = new RetryingErrorHandler();
        INSTANCE = retryingErrorHandler;
        Class<SapiEventClass> clz = SapiEventClass.class;
        DescriptorBuilder.register(DescriptorBuilder.build(SapiEventClass.class, DescriptorBuilder.withIndex(DescriptorBuilder.build(clz, new FieldEncoder(1)), 2)));
    }

    @Override
    public final void handleError(Object obj, Object obj2) {
        // The second argument is ignored.
        throw Strings.create(obj);
    }
}
