package unnamed;

public abstract class Base64Codec {

  public static final Codec strictCodec = Codec.STRICT.build();
  public static final Codec lenientCodec = Codec.LENIENT.build();

  /**
   * Decodes the specified string into a byte array, or returns null for null input.
   *
   * <p>Decodes with the strict codec first and falls back to the lenient codec on the trimmed
   * input when the strict codec rejects it with a decoding error.
   */
  public static byte[] decodeBase64(String src) {
    if (src == null) {
      return null;
    }
    try {
      return strictCodec.decode(src);
    } catch (IllegalArgumentException e) {
      if (!(e.getCause() instanceof DecodeException)) {
        // Failures other than decoding errors are rethrown.
        throw e;
      }
    }
    return lenientCodec.decode(src.trim());
  }

}
