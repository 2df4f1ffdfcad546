/*
 * Unchecked exception type carrying no message or state of its own.
 */
package unnamed;

public final class AbortException extends RuntimeException {}
