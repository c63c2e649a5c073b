// Stand-in for com.google.android.gms:play-services-games-v2 (GamesSignInClient): the player is
// always signed out; signing in does not succeed and no server auth code is handed out.
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(false));
    }

    public Task<AuthenticationResult> signIn() {
        return Tasks.forResult(new AuthenticationResult(false));
    }

    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
