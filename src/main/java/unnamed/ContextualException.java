package unnamed;

public class ContextualException extends RuntimeException {
    public final byte code;

    // The code is set before the superclass constructor runs fillInStackTrace().
    public ContextualException(final byte b) {
        this.code = b;
        super();
    }

    public ContextualException(final int value) {
        this.code = 12;
        super(Messages.format(value, ""));
    }

    public ContextualException(String message, final byte b) {
        this.code = b;
        super(message);
    }

    public ContextualException(String message, Throwable cause, final byte b) {
        this.code = b;
        super(message, cause);
    }

    public ContextualException(Throwable cause, final byte b) {
        this.code = b;
        super(cause);
    }

    /**
     * Creates an exception whose message marks a range of the text.
     * @param startIndex the first index of the marked range
     * @param endIndex the end of the marked range, or a negative value for the end of the text
     * @param action a brief description of the requested operation
     * @param text the text on which the operation failed
     */
    public static ContextualException withContext(
            int startIndex, int endIndex, String action, String text) {
        return new ContextualException(describeRange(startIndex, endIndex, action, text), (byte) 14);
    }

    /**
     * Creates an exception whose message marks a single character of the text.
     * @param action a brief description of the requested operation
     * @param index the index of the marked character
     * @param text the text on which the operation failed
     */
    public static ContextualException atIndex(
            String action, int index, String text) {
        String message = describeRange(index, index + 1, action, text);
        return new ContextualException(message, (byte) 14);
    }

    public static String describeRange(
            int startIndex, int endIndex, String action, String text) {
        if (endIndex < 0) {
            // a negative end index means the range runs to the end of the text
            endIndex = text.length();
        }
        StringBuilder formatted = Strings.builderOf(action, ": ");
        if (startIndex > 8) {
            // Far from the start of the text: show "..." and the few preceding characters.
            formatted.append("...");
            formatted.append(text, startIndex - 5, startIndex);
        } else {
            // Close to the start of the text: show everything from the start.
            formatted.append(text, 0, startIndex);
        }
        formatted.append('[');
        formatted.append(text.substring(startIndex, endIndex));
        formatted.append(']');
        if (text.length() - endIndex > 8) {
            // Far from the end of the text: show the few following characters and "...".
            formatted.append(text, endIndex, endIndex + 5);
            formatted.append("...");
        } else {
            // Close to the end of the text: show everything up to the end.
            formatted.append(text, endIndex, text.length());
        }
        return formatted.toString();
    }

    @Override
    public final Throwable fillInStackTrace() {
        switch (this.code) {
            case 14 -> {
                // exceptions with this code carry no stack trace
                synchronized (this) {
                }
                return this;
            }
            default -> {
                return super.fillInStackTrace();
            }
        }
    }

}
