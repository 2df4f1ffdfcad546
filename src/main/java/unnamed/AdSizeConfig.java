/*
 * Protobuf-lite message with int fields read through getType and getState. The dispatch method s
 * hands the runtime its schema info, new instances, a builder and the shared default instance. The
 * static block registers that default instance under this class.
 */
package unnamed;

public final class AdSizeConfig extends GeneratedMessageLite {
    private static final AdSizeConfig DEFAULT_INSTANCE = new AdSizeConfig();
    private int zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        GeneratedMessageLite.registerDefaultInstance(AdSizeConfig.class, AdSizeConfig.DEFAULT_INSTANCE);
    }

    @Override
    public final Object s(int i) {
        // The operation code arrives offset by one: i of 3 yields the message info, 4 a new
        // instance, 5 a builder, 6 the default instance and 7 the result of m for this class; any
        // other code returns null.
        switch (i - 1) {
            case 2:
                return new RawMessageInfo(
                        AdSizeConfig.DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", EnumVerifiers.typeVerifier, "", EnumVerifiers.stateVerifier, "", EnumVerifiers.flagsVerifier});
            case 3:
                return new AdSizeConfig();
            case 4:
                return new AdSizeConfigBuilder(AdSizeConfig.DEFAULT_INSTANCE);
            case 5:
                return AdSizeConfig.DEFAULT_INSTANCE;
            case 6:
                return GeneratedMessageLite.m(AdSizeConfig.class);
            default:
                return null;
        }
    }

    public final int getType() {
        int b = TypeCodes.fromNumber(this.zzd);

        // A zero from TypeCodes.fromNumber falls back to 1.
        return b == 0 ? 1 : b;
    }

    /**
     * Maps stored 0, 1, 2 to 1, 2, 3; any other stored value, such as 7, first becomes 0 and then
     * falls back to 1, so the result is always 1 to 3.
     */
    public final int getState() {
        int result;
        int stateValue = this.zze;
        if (stateValue != 0) {
            if (stateValue != 1) {
                if (stateValue != 2) {
                    result = 0;
                } else {
                    result = 3;
                }
            } else {
                result = 2;
            }
        } else {
            result = 1;
        }
        if (result == 0) {
            return 1;
        }
        return result;
    }
}
