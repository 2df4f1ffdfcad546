/*
 * Message class with two string fields that default to empty, registered with vw3 under a shared
 * default instance when the class loads. s maps operation numbers to results: 1 gives byte 1, 3 a
 * wz3 built from the default instance, 4 a new instance, 5 a z45 around the default, 6 the default
 * itself, 7 vw3.m's result, and any other number null.
 */
package unnamed;

public final class ProtoMessage extends vw3 {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int zzb;
    private String zzd = "";
    private String zze = "";

    static {
        // Registers the default instance with vw3 once, at class load.
        vw3.o(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the message operation selected by its number.
    @Override
    public final Object s(int method) {
        int operation = method - 1;
        if (operation == 0) {
            return (byte) 1;
        }
        if (operation != 2) {
            if (operation != 3) {
                if (operation != 4) {
                    if (operation != 5) {
                        if (operation != 6) {
                            return null;
                        }
                        return vw3.m(ProtoMessage.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new z45(DEFAULT_INSTANCE);
            }
            return new ProtoMessage();
        }
        Object[] objects = {"", "", ""};
        return new wz3(DEFAULT_INSTANCE, "", objects);
    }
}
