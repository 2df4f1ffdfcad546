/*
 * Message type with a registered default instance, whose dynamicMethod answers framework requests
 * by selector.
 */
package unnamed;

public final class SessionMessage extends GeneratedMessageBase {
    private static final SessionMessage DEFAULT_INSTANCE = new SessionMessage();
    // Field names are resolved reflectively through the message info.
    private int zzd;
    private int zze;
    private MessageSettings zzf;
    private MessageTiming zzg;

    static {
        GeneratedMessageBase.registerDefaultInstance(SessionMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Selectors are shifted down by one: 1 gives byte 1, 3 the message info, 4 a new empty
        // message, 5 a DelegatingHolder around the default and 6 the default itself; 2 and any
        // other value throw.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DelegatingHolder(DEFAULT_INSTANCE);
                }
                return new SessionMessage();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoSyntax.FIELD_INFO, "", ""});
        }
        return (byte) 1;
    }
}
