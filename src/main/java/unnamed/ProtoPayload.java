/*
 * Declares a message type whose counter and bit field start at zero and whose three lists all
 * start as the shared BasicProtoList.EMPTY, and registers its default instance with LiteMessage.
 */
package unnamed;

public final class ProtoPayload extends LiteMessage {
    private static final ProtoPayload DEFAULT_INSTANCE = new ProtoPayload();
    private int bitField;
    private long counter;
    private ProtoList items = BasicProtoList.EMPTY;
    private ProtoList pendingItems = items;
    private ProtoList extraItems = pendingItems;

    static {
        LiteMessage.registerDefaultInstance(ProtoPayload.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object handleOperation(int i) {
        // The operation number is shifted by one: 3 gives the message info, 4 a new instance, 5
        // the wrapped default, 6 the default itself and 7 the parser, while any other value gives
        // null.
        switch (i - 1) {
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", PayloadEntry.class, ""});
            case 3:
                return new ProtoPayload();
            case 4:
                return new ImmutableDefaultInstance(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return LiteMessage.parserFor(ProtoPayload.class);
            default:
                return null;
        }
    }
}
