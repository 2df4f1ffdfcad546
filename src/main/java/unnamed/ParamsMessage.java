/*
 * Lite message with a version field (number 1) and a params field (number 3), parsed by
 * LiteMessage.parseWith against the registered default instance. dispatch answers the base class's
 * method-type requests and creates the parser lazily, once. getParams never returns null: an unset
 * field gives ParamsData's default instance.
 */
package unnamed;

public final class ParamsMessage extends LiteMessage {
    private int bitField0_;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private ParamsData params_;
    private static final ParamsMessage DEFAULT_INSTANCE;
    private static volatile Initializable PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;

    public static ParamsBuilder newBuilder() {
        return (ParamsBuilder)DEFAULT_INSTANCE.makeBuilder();
    }

    public static ParamsMessage parseFrom(ByteData data, ExtensionLookup extensions) {
        return (ParamsMessage)LiteMessage.parseWith(DEFAULT_INSTANCE, data, extensions);
    }

    public final void setParams(ParamsData params) {
        this.params_ = params;
        // Records that params is present in bit 0 of bitField0_; the value itself is stored as
        // given.
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dispatch(int n) {
        // Ordinal 0 returns byte 1; ordinal 1 and unknown ordinals throw NullPointerException.
        switch (ProtoMethodType.ordinalOf(n)) {
            case 0: {
                return (byte)1;
            }
            default: {
                throw null;
            }
            case 2: {
                // The layout gets the backing fields by their exact names, in this order: presence
                // bits, version, params.
                Object[] objectArray = new Object[]{"bitField0_", "version_", "params_"};
                return new StructuralMessage(DEFAULT_INSTANCE, "", objectArray);
            }
            case 3: {
                return new ParamsMessage();
            }
            case 4: {
                return new ParamsBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again under it, so only one Initializer is created even when threads race.
                Initializable parser = PARSER;
                if (parser == null) {
                    synchronized (ParamsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new Initializer();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
    }

    public final ParamsData getParams() {
        ParamsData params = this.params_;
        return params == null ? ParamsData.defaultInstance() : params;
    }

    public final int getVersion() {
        return this.version_;
    }

    static {
        DEFAULT_INSTANCE = new ParamsMessage();
        LiteMessage.registerDefault(ParamsMessage.class, DEFAULT_INSTANCE);
    }
}
