package unnamed;

/**
 * The text shown for a failure: the exception's message, or its name when it has none.
 */
public final class ExceptionMessages {
    private ExceptionMessages() {
    }

    public static String describe(Throwable e) {
        String message = e.getMessage();
        return message != null ? message : e.toString();
    }
}
