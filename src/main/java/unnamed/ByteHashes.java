/*
 * Shares one empty byte array and hashes byte slices with multiplier 31.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteHashes
{
    public static final byte[] EMPTY_BYTES;
    
    static {
        ByteBuffer.wrap(EMPTY_BYTES = new byte[0]);
    }
    
    /**
     * Folds bytes n2 to n2+n3-1 into seed n, so seed 0 over {1, 2} gives 1*31+2 = 33.
     */
    public static int hash(int n, final int n2, final int n3, final byte[] array) {
        for (int i = n2; i < n2 + n3; ++i) {
            n = n * 31 + array[i];
        }
        return n;
    }
}
