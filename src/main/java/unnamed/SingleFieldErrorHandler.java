/*
 * Provides a singleton handler that always throws whatever Strings.create builds from the first
 * argument. Loading the class registers a SapiEventClass descriptor with FieldEncoder 1 and no
 * index.
 */
package unnamed;

public final class SingleFieldErrorHandler implements ObjectErrorHandler {
    public static final SingleFieldErrorHandler INSTANCE;

    static {
        SingleFieldErrorHandler singleFieldErrorHandler = new SingleFieldErrorHandler();
        INSTANCE = singleFieldErrorHandler;
        DescriptorBuilder.register(DescriptorBuilder.build(SapiEventClass.class, new FieldEncoder(1)));
    }

    @Override
    public final void handleError(Object obj, Object obj2) {
        throw Strings.create(obj);
    }
}
