/*
 * Holds the display settings for one ad placement: the ad response, an interstitial flag, a close
 * icon, pending-state, lock and allowed-flag fields, and a placement type. The constructor fixes
 * the placement type at 2 for interstitial and 1 otherwise.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.graphics.drawable.Drawable;

import com.vallania.sdk.base.network.AdResponse;

/**
 * <p>AdPlacement contains the settings for the ad display.</p>
 */
public final class AdPlacement {

    public Drawable closeIcon;
    public int pendingState = 0;
    public boolean locked = false;
    public int allowedFlags;
    public final AdResponse adResponse;
    public final boolean interstitialFlag;
    public final int placementType;

    public AdPlacement(AdResponse adResponse,
                       boolean isInterstitial,
                       boolean interstitialFlag, int allowedFlags) {
        this.allowedFlags = 0;
        this.adResponse = adResponse;
        this.interstitialFlag = interstitialFlag;
        // isInterstitial and the handler's setPlacementType script both read this 2-or-1 value.
        placementType = isInterstitial ? 2 : 1;
        this.allowedFlags = allowedFlags;
    }

    public final boolean isInterstitial() {
        return placementType == 2;
    }
}
