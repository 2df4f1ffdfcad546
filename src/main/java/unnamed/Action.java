/*
 * Callback with one no-argument method, invoke, that returns nothing.
 */
package unnamed;

public interface Action {
    void invoke();
}
