/*
 * Gives each thread its own Mac, since a Mac object keeps state between calls. Each one is created
 * on the thread's first get, from the configured algorithm name through CryptoFactoryHolder's MAC
 * factory, and initialized with the configured key. Security failures come out as
 * IllegalStateException.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacThreadLocal extends ThreadLocal {

    public final MacKeyConfig macConfig;

    public MacThreadLocal(final MacKeyConfig macConfig) {
        this.macConfig = macConfig;
    }

    @Override
    public final Object initialValue() {
        try {
            final String macTypeUrl = (String) this.macConfig.algorithm;
            final Mac result = (Mac) CryptoFactoryHolder.MAC.engine.getInstance(macTypeUrl);
            result.init((SecretKeySpec) this.macConfig.keySpec);

            return result;
        } catch (final GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
