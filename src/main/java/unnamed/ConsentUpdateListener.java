package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import net.raltatia.category_notes.ui.ActivityMain;

/**
 * Consent information updated (ads path, switched off): shows the consent form if required,
 * then refreshes the ads and the menu.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final GoogleMobileAdsConsentManager consentManager;
    public final ActivityMain activity;
    public final MainActivityListener listener;
    public final byte kind;

    public ConsentUpdateListener(GoogleMobileAdsConsentManager consentManager, ActivityMain activity, MainActivityListener listener, byte kind) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, error -> listener.refreshMenuAndAds());
    }
}
