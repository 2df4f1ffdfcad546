/*
 * Message type whose reflective operations go through dynamicMethod, keyed by an int code. It has
 * one shared DEFAULT_INSTANCE, registered with ProtoMessage while the class initialises, and a
 * builder made from that instance. Presence of some fields is tracked as bits in bitField0.
 */
package unnamed;

import java.io.FileInputStream;
import java.util.List;

public final class Settings2 extends ProtoMessage {

  private static final ValueConverter fieldDefaults;

  static {
    // Must be set before DEFAULT_INSTANCE is built below, since static blocks run in order.
    CodeConverter defaults = new CodeConverter((byte) 24);
    fieldDefaults = defaults;
  }

  private static final Settings2 DEFAULT_INSTANCE;

  static {
    Settings2 settings2 = new Settings2();
    DEFAULT_INSTANCE = settings2;
    // Registration lets ProtoMessage.defaultInstanceOf find this instance by class.
    ProtoMessage.registerDefaultInstance(Settings2.class, settings2);
  }

  private int bitField0;
  private boolean enabled;
  private ProtoList items_;
  private ByteValue payload = ByteValue.EMPTY;
  private boolean locked;
  private OptionsMessage options;
  private boolean pinned;
  private PolicyMessage policy_;
  private String subject_ = "";
  private long timestamp;
  private ProtoList tags;
  private IntSequence use;
  private boolean useSubjectForDraft;

  public Settings2() {
    // List fields start as shared empty instances, not null.
    ProtoList emptyProtobufList = ProtoArrayList.EMPTY;
    this.tags = emptyProtobufList;
    this.items_ = emptyProtobufList;
    this.use = IntArraySequence.EMPTY;
  }

  @Override
  public final Object dynamicMethod(int method) {
    // Codes are shifted down by one: 1 returns the byte 1, 3 schema info, 4 a new message, 5 a
    // builder, 6 the default instance, 7 the registered default; any other code gives null.
    int index = method - 1;
    if (index == 0) {
      return (byte) 1;
    }
    if (index == 2) {
      return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "",
          "", EnumValidator.DEFAULT, "", "", "", "", ""});
    }
    if (index == 3) {
      return new Settings2();
    }
    if (index == 4) {
      return new Settings2Builder(DEFAULT_INSTANCE);
    }
    if (index == 5) {
      return DEFAULT_INSTANCE;
    }
    if (index != 6) {
      return null;
    }
    return ProtoMessage.defaultInstanceOf(Settings2.class);
  }

  public final boolean isLocked() {
    return this.locked;
  }

  public final boolean isPinned() {
    return this.pinned;
  }

  public final long getTimestamp() {
    return this.timestamp;
  }

  public final ProtoList getTagsList() {
    return this.tags;
  }

  public final List getItemsList() {
    return this.items_;
  }

  public final boolean hasExtra() {
    // Bit 16 of bitField0 marks presence.
    return (this.bitField0 & 16) != 0;
  }

  public final OptionsMessage getOptions() {
    OptionsMessage value = this.options;
    // Never returns null; falls back to the default OptionsMessage.
    return value == null ? OptionsMessage.getDefaultInstance() : value;
  }

  public final boolean isHidden() {
    // Reads the enabled field.
    return this.enabled;
  }

  public final ByteValue getPayload() {
    return this.payload;
  }

  public final PolicyMessage getPolicy() {
    PolicyMessage value = this.policy_;
    return value == null ? PolicyMessage.getDefaultInstance() : value;
  }

  public final boolean hasId() {
    // Bit 1 marks presence.
    return (this.bitField0 & 1) != 0;
  }

  public final boolean isEnabled() {
    // Reads useSubjectForDraft.
    return this.useSubjectForDraft;
  }

  public final String getName() {
    // Reads subject_, which starts as an empty string.
    return this.subject_;
  }

  public final ConvertedList newFieldIterator() {
    // Wraps the int sequence use with the shared converter fieldDefaults.
    return new ConvertedList(this.use, fieldDefaults);
  }

  public final void setTimestamp(long j) {
    // Bit 8 records that a timestamp was set.
    this.bitField0 |= 8;
    this.timestamp = j;
  }

  public static Settings2 parseFrom(FileInputStream inputStream, ParseRegistry registry)
      throws MessageParseException {
    ProtoMessage parsePartialFrom = ProtoMessage.parsePartialFrom(DEFAULT_INSTANCE,
        CodedReader.newInstance(inputStream), registry);
    // Partial parsing can leave required fields unset, so the result is checked before the cast.
    ProtoMessage.checkInitialized(parsePartialFrom);
    return (Settings2) parsePartialFrom;
  }

  public static Settings2Builder newBuilder() {
    // Builders start from the shared default instance.
    return (Settings2Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Settings2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
