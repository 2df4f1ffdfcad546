// Stand-in for Google Identity Services' authorization (play-services-auth, not served): a sign-in
// service this machine cannot reach. See AuthorizationClient.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    private Identity() {
    }

    public static AuthorizationClient getAuthorizationClient(Activity activity) {
        return new AuthorizationClient(activity);
    }
}
