// Stand-in for Google Identity Services' AuthorizationResult (play-services-auth, not served).
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public final class AuthorizationResult {
    private final String accessToken;
    private final List<String> grantedScopes = new ArrayList<>();
    private final PendingIntent pendingIntent;

    public AuthorizationResult(String accessToken, List<Scope> scopes, PendingIntent pendingIntent) {
        this.accessToken = accessToken;
        this.pendingIntent = pendingIntent;
        if (scopes != null) {
            for (Scope scope : scopes) {
                grantedScopes.add(scope.getScopeUri());
            }
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public List<String> getGrantedScopes() {
        return grantedScopes;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public boolean hasResolution() {
        return pendingIntent != null;
    }
}
