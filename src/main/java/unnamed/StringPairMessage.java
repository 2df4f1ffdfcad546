/*
 * Message with two string fields defaulting to empty strings, whose single default instance is
 * registered with `vw3` when the class loads. `s` dispatches on method−1: 2 gives message info, 3
 * a new instance, 4 a wrapper around the default, 5 the default itself and 6 the result of `vw3.m`
 * for this class; any other value gives null.
 */
package unnamed;

public final class StringPairMessage extends vw3 {
    private static final StringPairMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String firstValue_ = "";
    private String secondValue_ = "";

    static {
        StringPairMessage instance = new StringPairMessage();

        DEFAULT_INSTANCE = instance;
        vw3.o(StringPairMessage.class, instance);
    }

    @Override
    public final Object s(int method) {
        switch (method - 1) {
            case 2: {
                Object[] objects = {"", "", ""};

                return new RawMessageInfo2(StringPairMessage.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new StringPairMessage();
            }
            case 4: {
                return new ImmutableDefaultInstance(StringPairMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return StringPairMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                return vw3.m(StringPairMessage.class);
            }
        }

        return null;
    }

    public final String getFirstValue() {
        return this.firstValue_;
    }
}
