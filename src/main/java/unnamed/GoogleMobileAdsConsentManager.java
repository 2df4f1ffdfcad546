package unnamed;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the consent state of the ads (switched off in this build; see ActivityMain).
 */
public final class GoogleMobileAdsConsentManager {
    public static final Companion Companion = new Companion();
    /** Hashed ids of devices that get test consent forms; none here. */
    public static final List<String> testDeviceHashedIds = new ArrayList<>();
    private static GoogleMobileAdsConsentManager instance;

    public final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static final class Companion {
        public synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
            if (instance == null) {
                instance = new GoogleMobileAdsConsentManager(context.getApplicationContext());
            }
            return instance;
        }
    }
}
