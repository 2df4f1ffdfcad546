/*
 * Configuration object that adds nothing of its own: its single constructor takes nineteen
 * collaborators, including contexts, scopes, settings, logging, a clock, listeners and flags, and
 * forwards every one unchanged to ads_mobile_sdk.n13.
 */
package unnamed;

import android.content.Context;

public final class AdManagerConfig extends ads_mobile_sdk.n13 {
    /**
     * The argument order must match the superclass constructor exactly.
     */
    public AdManagerConfig(Context context, CoroutineContext coroutineContext, CoroutineContext coroutineContext2, CoroutineScope coroutineScope, CoroutineScope coroutineScope2, ads_mobile_sdk.ag0 requestFactory, ads_mobile_sdk.v53 environment, ads_mobile_sdk.xo0 settings, Logger logger, ads_mobile_sdk.fy3 clock, ads_mobile_sdk.ey0 store, ads_mobile_sdk.xa3 provider, String str, ads_mobile_sdk.a83 adListener, ads_mobile_sdk.kc1 callbacks, boolean z, ads_mobile_sdk.rf1 flags, Tracker tracker, ads_mobile_sdk.ao options) {
        super(context, coroutineContext, coroutineContext2, coroutineScope, coroutineScope2, requestFactory, environment, settings, logger, clock, store, provider, str, adListener, callbacks, z, flags, tracker, options);
    }
}
