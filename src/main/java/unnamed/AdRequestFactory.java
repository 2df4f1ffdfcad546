/*
 * Declares overloads of execute and accept over ads SDK request types, plus two static helpers
 * that turn a bit-flag int into the arguments of the matching execute overload. Each flag bit
 * either replaces an argument with null or sets a boolean.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public interface AdRequestFactory {
    /**
     * Bit 2 passes null instead of extras, and the map argument is always null. The first boolean
     * is true when bit 8 is clear, and the second is true when bit 0x10 is set. For example, flags
     * 0x12 gives null extras, first true and second true.
     */
    static Object createRequest(AdRequestFactory factory, ads_mobile_sdk.ga1 request, RequestExtras extras, Continuation continuation, int flags) {
        return factory.execute(request, (flags & 2) != 0 ? null : extras, null, (flags & 8) == 0, (flags & 0x10) != 0, continuation);
    }

    /**
     * Bit 4 passes null instead of the map, and enabled is true only when bit 0x10 is set. For
     * example, flags 0x10 keeps the map and passes true.
     */
    static Object createUrlRequest(AdRequestFactory factory, URL url, Map map, ContinuationImpl3 continuation, int flags) throws MalformedURLException {
        return factory.execute(url, (flags & 4) != 0 ? null : map, (flags & 0x10) != 0, continuation);
    }

    Object execute(int code, long value, ads_mobile_sdk.y8 callback);

    Object execute(ads_mobile_sdk.ga1 adRequest, RequestExtras extras, ads_mobile_sdk.yc2 adRequestCallback);

    Object execute(ads_mobile_sdk.ga1 adRequest, RequestExtras extras, Map map, boolean first, boolean second, Continuation continuation);

    Object execute(ads_mobile_sdk.yn1 input);

    Object execute(String str, Map map, Continuation continuation);

    Object execute(URL url, ads_mobile_sdk.pt0 options, Continuation continuation) throws MalformedURLException;

    Object execute(URL url, Map map, boolean enabled, ContinuationImpl3 continuation) throws MalformedURLException;

    Object execute(URL url, Continuation continuation);

    void accept(ads_mobile_sdk.hw input);

    void accept(ads_mobile_sdk.nh1 input);
}
