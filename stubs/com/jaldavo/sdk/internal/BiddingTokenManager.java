// Stand-in for the bidding token source of the vendored Jaldavo ad SDK
// (com.jaldavo.sdk.internal.BiddingTokenManager), which the tree lacks; no registry serves it.
// Written from the call in com/jaldavo/sdk/api/JaldavoSDK.java: no network, so there is no token.
package com.jaldavo.sdk.internal;

import android.content.Context;

public final class BiddingTokenManager {
    private static final BiddingTokenManager INSTANCE = new BiddingTokenManager();

    private BiddingTokenManager() {
    }

    public static BiddingTokenManager getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
