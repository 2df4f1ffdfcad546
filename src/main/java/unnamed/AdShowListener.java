/*
 * Presents one held ad, treating it as one of three ad classes picked by the kind byte fixed at
 * construction: 0 casts it to hl, 1 to o93, and any other value to wq1. Each branch first
 * null-checks the context, then calls f() on the ad's own field when the context is not an
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdShowListener implements AdPresenter {
    /**
     * Selects the showAd branch; every value besides 0 and 1 shares the default case.
     */
    public final byte kind;
    public final AdHolder ad;

    public AdShowListener(ads_mobile_sdk.fy1 owner, AdHolder adHolder, byte b) {
        this.kind = b;
        this.ad = adHolder;
    }

    @Override
    public final void showAd(Context context) {
        switch (this.kind) {
            case 0: {
                ads_mobile_sdk.hl appOpenAd = (ads_mobile_sdk.hl) this.ad;
                // getClass() throws NullPointerException on a null context, so a null context
                // fails before any ad method runs.
                context.getClass();
                if (!(context instanceof Activity)) {
                    appOpenAd.d.f();
                }
                ThemeUtilsKt.throwUninitialized("appOpenAd");
                throw null;
            }
            case 1: {
                ads_mobile_sdk.o93 rewardedAd = (ads_mobile_sdk.o93) this.ad;
                context.getClass();
                if (!(context instanceof Activity)) {
                    rewardedAd.e.f();
                }
                ThemeUtilsKt.throwUninitialized("rewardedAd");
                throw null;
            }
            default: {
                ads_mobile_sdk.wq1 interstitialAd = (ads_mobile_sdk.wq1) this.ad;
                context.getClass();
                if (!(context instanceof Activity)) {
                    interstitialAd.d.f();
                }
                ThemeUtilsKt.throwUninitialized("interstitialAd");
                throw null;
            }
        }
    }
}
