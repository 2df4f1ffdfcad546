/*
 * Returns a fixed result picked by the kind byte and never uses the input's value. Kinds 0, 1, 5,
 * 6 and 10 return null, as does any kind above 11. Kinds 2 and 4 return false. Kinds 3, 7, 8 and 9
 * return named l24 status constants. Kind 11 builds a new ms0 message. Several cases still cast
 * the input, so a value of the wrong type throws ClassCastException.
 */
package unnamed;

import java.util.List;

public final class ResultMapper implements ByteArrayConsumer {
    public final byte kind;

    public ResultMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                Throwable error = (Throwable) obj;
                return null;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                return null;
            }
            case 2:
                return false;
            case 3:
                return ads_mobile_sdk.l24.RESULT_UNKNOWN;
            case 4:
                return false;
            case 5: {
                Throwable error = (Throwable) obj;
                return null;
            }
            case 6: {
                Throwable error = (Throwable) obj;
                return null;
            }
            case 7:
                return ads_mobile_sdk.l24.RESULT_UPDATED;
            case 8:
                return ads_mobile_sdk.l24.RESULT_FAILURE_INVALID_RESPONSE;
            case 9:
                return ads_mobile_sdk.l24.RESULT_NOOP_NO_NEW_PROGRAM;
            case 10:
                return null;
            case 11: {
                // Each call builds a new message with its code set to 5.
                ProtoBuilder builder = ads_mobile_sdk.ms0.z();
                builder.setCode(5);
                return (ads_mobile_sdk.ms0) builder.build();
            }
            default: {
                List list = (List) obj;
                return null;
            }
        }
    }
}
