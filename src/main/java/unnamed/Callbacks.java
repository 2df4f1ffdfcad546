/*
 * Declares an empty interface that adds nothing beyond what it inherits from CallbackBase.
 */
package unnamed;

public interface Callbacks extends CallbackBase {
}
