/*
 * Small helpers: an identity hash in hex, a lookup of the first installed security provider from a
 * fixed preference list, and a debug string for a Resumable.
 */
package unnamed;

import java.security.Provider;
import java.security.Security;

public abstract class SecurityUtil {
    public static final String[] PROVIDER_NAMES = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};

    public static final String identityHexString(Object object) {
        // identityHashCode ignores any overridden hashCode; for example, an identity hash of 255
        // prints as ff.
        return Integer.toHexString(System.identityHashCode(object));
    }

    public static Provider findSecurityProvider() {
        // Tries the names in array order, so the first installed one wins; returns null when none
        // is installed.
        for (int n = 0; n < 3; n++) {
            Provider provider = Security.getProvider(PROVIDER_NAMES[n]);
            if (provider != null) {
                return provider;
            }
        }
        return null;
    }

    public static final String describe(Resumable resumable) {
        if (resumable instanceof NamedResumable) {
            return ((NamedResumable)resumable).toString();
        }
        Object object;
        try {
            // The concatenation calls resumable's toString, which may throw; the throwable is
            // boxed so the check below can detect it.
            object = resumable + "@" + SecurityUtil.identityHexString(resumable);
        }
        catch (Throwable throwable) {
            object = new FailureBox(throwable);
        }
        // Falls back to the class name when toString() failed.
        if (ResultChecks.failureOf(object) != null) {
            object = new StringBuilder(resumable.getClass().getName()).append('@').append(SecurityUtil.identityHexString(resumable)).toString();
        }
        return (String)object;
    }
}
