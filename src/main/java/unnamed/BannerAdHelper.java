package unnamed;

import android.util.DisplayMetrics;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

/**
 * The banner of the main screen (ads path, switched off).
 */
public final class BannerAdHelper {
    private BannerAdHelper() {
    }

    /** An adaptive banner as wide as the view, or as the screen before it is laid out. */
    public static AdSize getAdSize(AdView adView) {
        DisplayMetrics metrics = adView.getResources().getDisplayMetrics();
        float widthPixels = adView.getWidth() > 0 ? adView.getWidth() : metrics.widthPixels;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adView.getContext(), (int) (widthPixels / metrics.density));
    }

    public static void loadAd(AdView adView, AdSize adSize) {
        adView.loadAd(adSize);
    }
}
