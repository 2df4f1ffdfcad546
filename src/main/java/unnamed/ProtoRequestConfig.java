/*
 * Message type with three int fields, all zero by default, registered with its shared default
 * instance when the class loads. It answers dynamicMethod selectors with a flag, message info, a
 * new instance, a builder or the default instance.
 */
package unnamed;

public final class ProtoRequestConfig extends GeneratedMessageBase {
    private static final ProtoRequestConfig DEFAULT_INSTANCE = new ProtoRequestConfig();
    private int retries_;
    private int status_;
    private int timeoutMs_;

    public ProtoRequestConfig() {
        this.retries_ = 0;
        this.status_ = 0;
        this.timeoutMs_ = 0;
    }

    @Override
    public final Object dynamicMethod(int selector) {
        // Selectors are shifted down by one, so selector 1 returns the byte 1 and selector 6
        // returns the default instance; selector 2 and any unlisted selector throw.
        switch ((selector - 1)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(ProtoRequestConfig.DEFAULT_INSTANCE, "", new Object[]{"", "", PlatformShim.KIND_6, ""});
            case 3:
                return new ProtoRequestConfig();
            case 4:
                return new MessageBuilder(ProtoRequestConfig.DEFAULT_INSTANCE);
            case 5:
                return ProtoRequestConfig.DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        // Registers the default instance under this class with the base class.
        GeneratedMessageBase.registerDefault(ProtoRequestConfig.class, DEFAULT_INSTANCE);
    }
}
