/*
 * Abstract class that adds no members of its own to AbstractViewModel.
 */
package unnamed;

public abstract class BaseViewModel extends AbstractViewModel {
}
