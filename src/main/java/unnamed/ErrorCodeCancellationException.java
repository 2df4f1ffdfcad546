/*
 * A CancellationException that also carries an integer code in its public errorCode field.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ErrorCodeCancellationException extends CancellationException {
    public final int errorCode;

    public ErrorCodeCancellationException(int errorCode) {
        this.errorCode = errorCode;
    }
}
