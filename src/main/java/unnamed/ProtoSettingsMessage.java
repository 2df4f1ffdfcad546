/*
 * A generated message with a presence int zzd and one SettingsValue field zze; its single default
 * instance is registered once in the static initializer.
 */
package unnamed;

public final class ProtoSettingsMessage extends GeneratedMessageBase {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    // Field names are referenced by the message schema.
    private int zzd;
    private SettingsValue zze;

    static {
        ProtoSettingsMessage defaultInstance = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoSettingsMessage.class, defaultInstance);
    }

    public ProtoSettingsMessage() {
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Code 1 returns 1, 3 the schema, 4 a new instance, 5 a DelegatingHolder over the default
        // instance and 6 the default instance itself; any other code throws NullPointerException
        // through throw null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new DelegatingHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
