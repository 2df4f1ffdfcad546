/*
 * Writes a value through a ValueWriter context: type 0 writes it as a String, and any other type
 * value writes it as a Boolean.
 */
package unnamed;

import java.io.IOException;

public final class PrimitiveSerializer implements gv2 {
  public final byte type;

  public PrimitiveSerializer(byte type) {
    this.type = type;
  }

  @Override
  public final void a(Object obj, Object context) throws IOException {
    switch (this.type) {
      case 0:
        ((ValueWriter) context).writeString((String) obj);
        return;
      default:
        ((ValueWriter) context).writeBoolean(((Boolean) obj));
        return;
    }
  }
}
