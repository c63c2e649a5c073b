/*
 * Loads and shows a Jaldavo rewarded ad for MAX and forwards its events, earned rewards included,
 * to the MAX rewarded listener. load resets the shared ShowPhase and builds the listener, then
 * parses configuration and creates and starts the ad unit on the activity's UI thread. showAd
 * marks the phase and shows the loaded unit on the UI thread. When Jaldavo reports an error, the
 * listener from createRewardedListener reads that phase to choose between a load failure, a
 * display failure and a hide.
 */
package com.applovin.mediation.adapters.internal;

import android.app.Activity;

import androidx.annotation.Nullable;


import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.jaldavo.sdk.api.adunits.JaldavoRewarded;
import com.jaldavo.sdk.api.listeners.JaldavoRewardedListener;
import com.jaldavo.sdk.api.utils.JaldavoAd;
import com.jaldavo.sdk.api.utils.JaldavoAdSize;
import com.jaldavo.sdk.api.utils.JaldavoError;
import com.jaldavo.sdk.api.utils.JaldavoReward;

/**
 * Bridges AppLovin's {@link MaxRewardedAdapterListener} to the Jaldavo SDK's rewarded lifecycle.
 * Shares the same load/show state machine (see {@link ShowPhase}) with {@link InterstitialFacade}.
 */
public class RewardedFacade {
    /**
     * Null until the UI-thread task from load has created the unit; until then showAd answers with
     * a display error.
     */
    @Nullable
    private JaldavoRewarded adUnit;
    /**
     * Shared with each listener this facade creates, so the phase set by load and showAd is the
     * one onAdFailed reads.
     */
    private final ShowPhase showPhase = new ShowPhase();

    public static JaldavoRewardedListener createRewardedListener(final MaxRewardedAdapterListener maxListener,
                                                                 final ShowPhase showPhase) {
        return new JaldavoRewardedListener() {
            @Override
            public void onAdClicked() {
                maxListener.onRewardedAdClicked();
            }

            @Override
            public void onAdClosed() {
                maxListener.onRewardedAdHidden();
            }

            @Override
            public void onAdFailed(JaldavoError error) {
                // Codes match the interstitial listener: 2003 for a load failure and the ShowPhase
                // display error after showAd; once the ad has opened, a failure is reported to MAX
                // as the ad being hidden.
                switch (showPhase.get()) {
                    case LOADING:
                        maxListener.onRewardedAdLoadFailed(new MaxAdapterError(2003, "Ad failed: " + error.getMessage()));
                        return;
                    case SHOW_REQUESTED:
                        maxListener.onRewardedAdDisplayFailed(ShowPhase.displayError(error.getMessage()));
                        return;
                    case OPENED:
                        maxListener.onRewardedAdHidden();
                        return;
                }
            }

            @Override
            public void onAdLoaded(JaldavoAd jaldavoAd) {
                maxListener.onRewardedAdLoaded();
            }

            @Override
            public void onAdOpened() {
                showPhase.markOpened();
                maxListener.onRewardedAdDisplayed();
            }

            @Override
            public void onUserEarnedReward(@Nullable JaldavoReward reward) {
                // The reward may be null, and CustomReward then reports amount 0 and label
                // "Default".
                maxListener.onUserRewarded(new CustomReward(reward));
            }
        };
    }

    public void destroy() {
        if (adUnit != null) adUnit.destroy();
    }

    public void load(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener applovinListener) {
        // The phase is reset and the listener built before the activity check, so both happen even
        // when the load then fails with code 2001.
        showPhase.reset();
        final JaldavoRewardedListener rewardedListener = createRewardedListener(applovinListener, showPhase);
        if (activity == null) {
            applovinListener.onRewardedAdLoadFailed(new MaxAdapterError(2001, "Activity is null"));
            return;
        }
        // The endpoint check and all ad-unit calls run on the UI thread, so a missing endpoint
        // (code 2002) is reported after load has returned.
        activity.runOnUiThread(() -> {
            CustomParameters params = ConfigParser.parse(parameters);
            if (params.getEndpointId() == null) {
                applovinListener.onRewardedAdLoadFailed(new MaxAdapterError(2002, ConfigParser.MISSING_ENDPOINT_ID_MESSAGE));
                return;
            }
            adUnit = new JaldavoRewarded(params.getEndpointId(), activity);
            adUnit.setBidFloor(params.getBidFloor());
            if (params.getSizes() != null && !params.getSizes().isEmpty()) {
                adUnit.setAdSizes(params.getSizes().toArray(new JaldavoAdSize[0]));
            }
            adUnit.setAdListener(rewardedListener);
            adUnit.loadAd();
        });
    }

    public void showAd(Activity activity, MaxRewardedAdapterListener applovinListener) {
        // Read once into a local so the null check and the posted show use the same unit.
        final JaldavoRewarded adUnit = this.adUnit;
        if (adUnit == null) {
            applovinListener.onRewardedAdDisplayFailed(ShowPhase.displayError("Ad is not loaded"));
            return;
        }
        // Marked before posting, so a failure raised while showing goes to
        // onRewardedAdDisplayFailed.
        showPhase.markShowRequested();
        activity.runOnUiThread(() -> adUnit.showAd(activity));
    }
}
