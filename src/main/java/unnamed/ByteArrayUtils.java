/*
 * Reassembles a requested number of bytes from a queue of chunks, taking chunks off its head.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteArrayUtils {
    public static final int DEFAULT_VALUE = 0;

    public static byte[] drainChunks(ArrayDeque<byte[]> queue, int requestedLength) {
        if (queue.isEmpty()) {
            return new byte[0];
        }
        byte[] raw = queue.remove();
        // An exact-length head chunk is returned as is, with no copy.
        if (raw.length == requestedLength) {
            return raw;
        }

        int remaining = requestedLength - raw.length;
        byte[] b = Arrays.copyOf(raw, requestedLength);

        // Example: chunks of 3 and 4 bytes, length 5: copy 3, then 2 more; the rest of that chunk
        // is dropped. A head longer than the requested length is truncated by copyOf and skips
        // this loop.
        while (remaining > 0) {
            byte[] next = queue.remove();
            int num = Math.min(remaining, next.length);
            System.arraycopy(next, 0, b, requestedLength - remaining, num);
            remaining -= num;
        }

        return b;
    }
}
