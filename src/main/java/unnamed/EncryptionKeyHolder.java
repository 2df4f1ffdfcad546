/*
 * Checks a raw key on construction: any length but 32 bytes is rejected, and KeyUtils.checkKey
 * runs on the rest. appContext is one static slot shared by all instances.
 */
package unnamed;

import android.content.Context;

import java.security.InvalidKeyException;

public final class EncryptionKeyHolder {
    public static Context appContext;

    public EncryptionKeyHolder(byte[] key) {
        try {
            if (key.length != 32) {
                throw new InvalidKeyException("The key length in bytes must be 32.");
            }
            KeyUtils.checkKey(key);
        } catch (Throwable thrown) {
            // Failures leave the constructor with their original type, so callers catching
            // InvalidKeyException still match.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
