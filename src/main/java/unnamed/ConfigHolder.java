/*
 * Builds one shared EncoderHolder from Defaults.DEST when the class is initialized.
 */
package unnamed;

public final class ConfigHolder {
    public static final EncoderHolder HOLDER;

    static {
        Encoder dest = Defaults.DEST;
        HOLDER = new EncoderHolder(dest, 6);
    }
}
