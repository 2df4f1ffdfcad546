/*
 * Shared constant arrays: one empty, one holding a single zero byte.
 */
package unnamed;

public abstract class Bytes implements RsaPrivateKey {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final byte[] ZERO_BYTE_ARRAY = {0};
}
