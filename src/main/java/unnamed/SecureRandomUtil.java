/*
 * Returns n random bytes filled from the SecureRandom that RANDOM_PROVIDER supplies; n of zero
 * gives an empty array and a negative n throws.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomUtil {
    public static final KindSupplier RANDOM_PROVIDER;

    public static byte[] randomBytes(int n) {
        byte[] byArray = new byte[n];
        ((SecureRandom) SecureRandomUtil.RANDOM_PROVIDER.get()).nextBytes(byArray);
        return byArray;
    }

    static {
        RANDOM_PROVIDER = new KindSupplier((byte) 8);
    }
}
