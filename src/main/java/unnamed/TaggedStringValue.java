/*
 * Exception type that passes its message and byte tag on to `ContextualException`.
 */
package unnamed;

public final class TaggedStringValue extends ContextualException {
	public TaggedStringValue(String message, byte tag) { super(message, tag); }
}
