// Stand-in for the User Messaging Platform (consent) SDK, which is not served. Ads are switched
// off in the app's code; this only lets that code compile. No consent is ever required.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    public static final int PRIVACY_OPTIONS_NOT_REQUIRED = 2;
    public static final int PRIVACY_OPTIONS_REQUIRED = 3;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /** With no consent server, the update succeeds at once and nothing is required. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return false;
    }

    public int getPrivacyOptionsRequirementStatus() {
        return PRIVACY_OPTIONS_NOT_REQUIRED;
    }
}
