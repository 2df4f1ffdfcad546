/*
 * Protobuf-lite style message holding one int field, version_, at field number 1. A default
 * instance is created and registered when the class loads, parseFrom decodes bytes against it, and
 * dynamicMethod answers the base class's requests by ordinal.
 */
package unnamed;

public final class VersionInfo extends GeneratedMessageLite {
    private int version_;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionInfo DEFAULT_INSTANCE;
    private static volatile Initializable PARSER;

    static {
        VersionInfo defaultInstance = new VersionInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VersionInfo.class, defaultInstance);
    }

    public static VersionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatch by ordinal: 0 returns byte 1, 2 a structural description listing version_, 3 a
        // new empty message, 4 a builder seeded with the default instance, 5 the default instance,
        // and 6 the shared parser. Any other ordinal, including 1, reaches throw null and raises
        // NullPointerException.
        int methodType = ProtoMethodType.ordinal(method);
        if (methodType != 0) {
            if (methodType != 2) {
                if (methodType != 3) {
                    if (methodType != 4) {
                        if (methodType != 5) {
                            if (methodType == 6) {
                                // Double-checked locking on the volatile PARSER field creates one
                                // parser and publishes it to all threads; the second read inside
                                // the lock stops two threads from each creating one.
                                Initializable parser = PARSER;
                                if (parser == null) {
                                    synchronized(VersionInfo.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            Initializer created = new Initializer();
                                            PARSER = created;
                                            parser = created;
                                        }
                                    }
                                }

                                return parser;
                            } else {
                                throw null;
                            }
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new MessageBuilder(DEFAULT_INSTANCE, (byte)4);
                    }
                } else {
                    return new VersionInfo();
                }
            } else {
                Object[] fields = new Object[]{"version_"};
                return new StructuralMessage(DEFAULT_INSTANCE, "", fields);
            }
        } else {
            return (byte)1;
        }
    }

    public static VersionInfo parseFrom(ByteString data, LibraryLoader registry) {
        return (VersionInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }
}
