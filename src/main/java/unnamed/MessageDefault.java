/*
 * A message type with no fields of its own. A default instance, made and registered with mm5 at
 * class load, backs the lookups in f.
 */
package unnamed;

public final class MessageDefault extends mm5 {
    private static final MessageDefault defaultInstance;

    // Returns the message artifact requested by the given method index.
    @Override
    public final Object f(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return new to5(defaultInstance, "", null);
            case 4:
                return new MessageDefault();
            case 5:
                return new MessageDefaultBuilder(defaultInstance);
            case 6:
                return defaultInstance;
            default:
                // Indices other than 1 and 3 to 6 reach throw null and so raise
                // NullPointerException.
                throw null;
        }
    }

    static {
        MessageDefault msg = new MessageDefault();
        defaultInstance = msg;
        mm5.k(MessageDefault.class, msg);
    }
}
