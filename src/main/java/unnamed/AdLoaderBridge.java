/*
 * Subclasses ads_mobile_sdk.ys only to offer a public constructor. That constructor passes every
 * argument, unchanged and in the same order, to the superclass.
 */
package unnamed;

import android.content.Context;

public final class AdLoaderBridge extends ads_mobile_sdk.ys {
    public AdLoaderBridge(Context context, CoroutineScope coroutineScope, StepExecutor StepExecutor, ads_mobile_sdk.xo0 adRequest, LoaderDependency loaderDependency,
            ads_mobile_sdk.ey0 sdkComponent, ads_mobile_sdk.a83 sdkService, ads_mobile_sdk.i0 sdkContext, ads_mobile_sdk.l2 sdkSupport) {
        super(context, coroutineScope, StepExecutor, adRequest, loaderDependency, sdkComponent, sdkService, sdkContext, sdkSupport);
    }
}
