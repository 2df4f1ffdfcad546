// Stand-in for the Google Mobile Ads (next-gen) SDK entry point, which is not served. Ads are
// switched off in the app's code; this only lets that code compile and initializes nothing.
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** No ad network is reachable here: initialization does nothing and always returns. */
    public static void initialize(Context context, String applicationId) {
    }
}
