/*
 * Gives this transformation a fixed identity: every instance feeds the same ID bytes to a digest,
 * equals every other instance, and returns one constant hash code.
 */
package unnamed;

import java.security.MessageDigest;

public final class CenterInsideTransformation extends BaseTransformation {

    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(FileRequest.CHARSET);

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CenterInsideTransformation;
    }

    @Override
    public final int hashCode() {
        return -670243078;
    }
}
