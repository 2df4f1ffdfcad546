/*
 * Provides a shared INSTANCE; only toString is defined here, reporting "CharMatcher.none()".
 */
package unnamed;

public final class NoneCharMatcher extends BaseCharMatcher {
    public static final NoneCharMatcher INSTANCE = new NoneCharMatcher();

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
