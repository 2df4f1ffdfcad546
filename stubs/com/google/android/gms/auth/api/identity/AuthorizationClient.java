// Stand-in for Google Identity Services' AuthorizationClient (play-services-auth, not served). It
// grants the requested scopes at once with a new access token, which the Drive stand-in accepts;
// no consent screen is needed, so no pending intent is returned.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class AuthorizationClient {
    AuthorizationClient(Activity activity) {
    }

    public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
        return Tasks.forResult(new AuthorizationResult(UUID.randomUUID().toString(), request.getRequestedScopes(), null));
    }

    /** The result a consent screen would send back in its intent ("access_token"). */
    public AuthorizationResult getAuthorizationResultFromIntent(Intent intent) {
        String token = intent == null ? null : intent.getStringExtra("access_token");
        if (token == null) {
            throw new IllegalArgumentException("The intent holds no authorization result");
        }
        return new AuthorizationResult(token, null, null);
    }
}
