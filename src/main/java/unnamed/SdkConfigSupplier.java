/*
 * Each load builds a new SdkConfig with type 4 and wraps it with SdkFutures.immediateFuture.
 */
package unnamed;

public final class SdkConfigSupplier implements SdkProvider {
    @Override
    public final ListenableFuture load() {
        ConfigBuilder configBuilder = ads_mobile_sdk.SdkConfig.newBuilder();
        configBuilder.setType(4);
        return SdkFutures.immediateFuture((ads_mobile_sdk.SdkConfig) configBuilder.build());
    }
}
