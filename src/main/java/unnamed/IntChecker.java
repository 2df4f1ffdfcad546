/*
 * Declares a single-method yes-or-no test on an int.
 */
package unnamed;

public interface IntChecker {
    public abstract boolean test(int value);
}
