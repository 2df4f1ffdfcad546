/*
 * Wraps a protobuf message: it returns the message held by the base class and passes cloning to
 * cloneInternal.
 */
package unnamed;

public final class DelegatingWrapper extends CloneableBase implements CloneableMarker {
  @Override
  public final ProtoMessage getMessageLite() {
    return message;
  }

  @Override
  public final Object clone() {
    return cloneInternal();
  }

  public DelegatingWrapper(ProtoMessage messageT) {
    super(messageT);
  }
}
