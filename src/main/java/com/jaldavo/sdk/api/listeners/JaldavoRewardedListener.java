/*
 * Rewarded-ad callbacks: the same five as the interstitial listener, plus onUserEarnedReward,
 * whose reward argument is annotated nullable and so must be null-checked.
 */
package com.jaldavo.sdk.api.listeners;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.utils.JaldavoAd;
import com.jaldavo.sdk.api.utils.JaldavoError;
import com.jaldavo.sdk.api.utils.JaldavoReward;

public interface JaldavoRewardedListener {

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(JaldavoError error);

    void onAdLoaded(JaldavoAd ad);

    void onAdOpened();

    void onUserEarnedReward(@Nullable JaldavoReward reward);

}
