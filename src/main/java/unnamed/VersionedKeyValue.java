/*
 * Message with three fields, version, key value bytes and params, numbered 1 to 3. A default
 * instance is registered at class load and backs parsing, building and the parser, which
 * dynamicMethod creates once on demand. Presence of params is tracked in bit 0 of bitField0_.
 */
package unnamed;

public final class VersionedKeyValue extends GeneratedMessageLite {
    private int bitField0_;
    private ParamsMessage params_;
    private int version_;
    /**
     * Starts as ByteString.EMPTY rather than null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;
    private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile Initializable PARSER = null;

    static {
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
    }

    public static VersionedKeyValue parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) {
        return (VersionedKeyValue) GeneratedMessageLite.parseMessage(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Initializable parser() {
        return DEFAULT_INSTANCE.parserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setKeyValue(ByteStringValue byteStringValue) {
        this.keyValue_ = byteStringValue;
    }

    public final void setParams(ParamsMessage paramsMessage) {
        this.params_ = paramsMessage;
        // Marks params as present; setKeyValue sets no bit.
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // ProtoMethodType maps the incoming selector to the indexes tested below; any other index,
        // such as 1, throws.
        int t = ProtoMethodType.toIndex(i);
        if (t != 0) {
            if (t != 2) {
                if (t != 3) {
                    if (t != 4) {
                        if (t != 5) {
                            if (t != 6) {
                                throw null;
                            }
                            // Double-checked locking: the volatile read skips the lock once the
                            // parser is set, and the second read under the class lock stops two
                            // threads from each making one.
                            Initializable initializable = PARSER;
                            if (initializable == null) {
                                synchronized (VersionedKeyValue.class) {
                                    initializable = PARSER;
                                    if (initializable == null) {
                                        initializable = new Initializer();
                                        PARSER = initializable;
                                    }
                                }
                            }
                            return initializable;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new Builder(DEFAULT_INSTANCE);
                }
                return new VersionedKeyValue();
            }
            // Field names are listed as strings in the order bitField0_, version_, keyValue_,
            // params_, so they must track the declarations above.
            return new StructuralMessage(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "version_", "keyValue_", "params_"});
        }
        return (byte) 1;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final ParamsMessage getParams() {
        ParamsMessage paramsMessage = this.params_;
        // An unset params reads as ParamsMessage's default instance, never null.
        return paramsMessage == null ? ParamsMessage.getDefaultInstance() : paramsMessage;
    }

    public final int getVersion() {
        return this.version_;
    }
}
