/*
 * Declares no members, so every behavior comes from AbstractCollectionBase.
 */
package unnamed;

public abstract class AbstractSuspendCall extends AbstractCollectionBase {
}
