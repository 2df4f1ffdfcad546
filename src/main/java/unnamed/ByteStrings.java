/*
 * Holds shared UTF-8 and empty-array constants, a null-check helper and a long-to-int hash. The
 * static block also builds a zero-length ArrayDecoder, sets its limit to 0, and turns an
 * InvalidDataException into an IllegalArgumentException during class loading.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteStrings {
    public static final Charset UTF_8;
    public static final byte[] EMPTY;

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY = new byte[0];
        ByteBuffer.wrap(EMPTY);
        ArrayDecoder decoder = new ArrayDecoder(EMPTY, 0, 0, false);
        try {
            decoder.setLimit(0);
        }
        catch (InvalidDataException exception) {
            throw new IllegalArgumentException(exception);
        }
    }

    public static void checkNotNull(Object object, String string) {
        if (object != null) {
            return;
        }
        Checks.reportNull(string);
    }

    public static int hashLong(long l) {
        // Folds the high 32 bits into the low ones; for example, 0x100000001 hashes to 0.
        return (int)(l ^ l >>> 32);
    }
}
