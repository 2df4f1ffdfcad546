/*
 * Static predicate for accepted integer state codes; the singleton instance holds no state.
 */
package unnamed;

public final class ValidStateCheck {
    public static final ValidStateCheck INSTANCE = new ValidStateCheck();

    // Accepts only the states 0, 1 and 2
    public static boolean isValid(int state) {
        return state == 0 || state == 1 || state == 2;
    }
}
