/*
 * IOException subtype whose constructors build a message from plain text, from text plus a cause,
 * from a reason plus a status code, or from buffer position, limit and length around an
 * IndexOutOfBoundsException, in int or long form. It also holds describeStatus, a static helper
 * that renders a StatusInfo and its StatusDetail as text.
 */
package unnamed;

import java.io.IOException;

public class OutOfSpaceException extends IOException {
    public OutOfSpaceException(String exception) {
        super(exception);
    }

    public OutOfSpaceException(String reason, Throwable exception) {
        super(reason, exception);
    }

    public OutOfSpaceException(int bufferPos, int bufferSize, int length, IndexOutOfBoundsException exception, byte b) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: Pos: " + bufferPos + ", limit: " + bufferSize + ", len: " + length, exception);
    }

    public OutOfSpaceException(IndexOutOfBoundsException exception) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", exception);
    }

    /**
     * For example, code 404, reason "Not Found" and a detail with a null category and name "x"
     * give "404 Not Found\nx". A zero code is left out, and the newline is added only when the
     * code or reason wrote something.
     */
    public static StringBuilder describeStatus(StatusInfo status) {
        StringBuilder result = new StringBuilder();
        int code = status.code;
        if (code != 0) {
            result.append(code);
        }
        String reason = status.reason;
        if (reason != null) {
            if (code != 0) {
                result.append(' ');
            }
            result.append(reason);
        }
        // status.detail is read without a null check, so it must be set before calling.
        StatusDetail detail = status.detail;
        if (result.length() > 0) {
            result.append('\n');
        }
        String category = detail.category;
        if (category != null) {
            result.append(category).append(' ');
        }
        result.append(detail.name);
        return result;
    }

    public OutOfSpaceException(int statusCode, IOException cause, String reason) {
        // The reason comes first: reason "failed" with code 500 gives "failed, status code: 500".
        super(reason + ", status code: " + statusCode, cause);
    }

    public OutOfSpaceException(long nativePos, long nativePos2, int length, IndexOutOfBoundsException exception, byte b) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: Pos: " + nativePos + ", limit: " + nativePos2 + ", len: " + length, exception);
    }
}
