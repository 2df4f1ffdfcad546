/*
 * An exception that carries only a message, passed straight to BaseException.
 */
package unnamed;

public final class ErrorException extends BaseException {
	public ErrorException(String message) {
		super(message);
	}
}
