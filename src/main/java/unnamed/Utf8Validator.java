/*
 * Checks whether bytes[offset, limit) is well-formed UTF-8. It skips a leading ASCII run quickly,
 * then decodes each lead byte together with its continuation bytes. Bytes are signed, so
 * continuation bytes 0x80 to 0xBF are −128 to −65, and the thresholds −32 and −16 separate two-,
 * three- and four-byte leads.
 */
package unnamed;

public abstract class Utf8Validator {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        // Touches EncodingInfo so that it is initialized first.
        int encodingDefault = EncodingInfo.DEFAULT;
    }

    public static boolean isValidUtf8(byte[] bytes, int offset, int limit) {
        int index = offset;
        // ASCII bytes are non-negative, so this loop stops at the first lead or continuation byte.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        while (index < limit) {
            int next = index + 1;
            byte byte1 = bytes[index];
            // An ASCII byte inside the main loop takes one step.
            if (byte1 >= 0) {
                index = next;
                continue;
            }
            if (byte1 < -32) {
                // Two-byte sequence.
                if (next >= limit || byte1 < -62 || bytes[next] > -65) {
                    return false;
                }
                index = next + 1;
            } else if (byte1 < -16) {
                // Three-byte sequence, rejecting overlong forms and surrogates.
                if (next >= limit - 1) {
                    return false;
                }
                byte byte2 = bytes[next];
                // Lead −32 (0xE0) needs a second byte of at least −96 (0xA0). Lead −19 (0xED)
                // needs one below −96, which excludes surrogates.
                if (byte2 > -65
                        || (byte1 == -32 && byte2 < -96)
                        || (byte1 == -19 && byte2 >= -96)
                        || bytes[next + 1] > -65) {
                    return false;
                }
                index = next + 2;
            } else {
                // Four-byte sequence, rejecting overlong forms and code points above U+10FFFF.
                if (next >= limit - 2) {
                    return false;
                }
                int byte2 = bytes[next];
                if (byte2 > -65
                        || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
                        || bytes[next + 1] > -65
                        || bytes[next + 2] > -65) {
                    return false;
                }
                index = next + 3;
            }
        }
        return true;
    }
}
