/*
 * Contract for offering a rewarded video and signalling, through LiveData, when the player returns
 * from it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import androidx.lifecycle.LiveData;

public interface CardRewardAdsProvider {
    boolean hasAds();

    void showVideoAds();

    boolean isReturnedFromAd();

    LiveData<Boolean> getReturnFromAd();
}
