package unnamed;

import android.os.Parcel;

/** Runtime exception whose message reports the {@link Parcel}'s read position and size. */
public final class ParcelReadException extends RuntimeException {

  /**
   * Creates a new exception with the message and the parcel.
   *
   * @param message The message detail.
   * @param parcel The parcel whose position and size are added to the message.
   */
  public ParcelReadException(String message, Parcel parcel) {
    super(describe(message, parcel));
  }

  /**
   * Position and size are read when the exception is built, so they show where reading stopped.
   */
  private static String describe(String str, Parcel parcel) {
    int pos = parcel.dataPosition();
    int dataSize = parcel.dataSize();
    // Exact capacity: 13 and 6 are the lengths of " Parcel: pos=" and " size="; pos=8, size=120
    // needs str+13+1+6+3.
    StringBuilder sb = new StringBuilder(str.length() + 13 + String.valueOf(pos).length() + 6 + String.valueOf(dataSize).length());
    sb.append(str);
    sb.append(" Parcel: pos=");
    sb.append(pos);
    sb.append(" size=");
    sb.append(dataSize);
    return sb.toString();
  }
}
