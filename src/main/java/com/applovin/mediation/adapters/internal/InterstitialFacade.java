/*
 * Loads and shows a Jaldavo interstitial for MAX and forwards its events to the MAX interstitial
 * listener. load resets the shared ShowPhase, then parses configuration and creates and starts the
 * ad unit on the activity's UI thread. showAd marks the phase and shows the loaded unit, also on
 * the UI thread. The listener from createInterstitialListener reads the same ShowPhase instance to
 * decide how a failure is reported, so load and showAd must set the phase before the matching
 * Jaldavo callbacks arrive.
 */
package com.applovin.mediation.adapters.internal;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.jaldavo.sdk.api.adunits.JaldavoInterstitial;
import com.jaldavo.sdk.api.listeners.JaldavoInterstitialListener;
import com.jaldavo.sdk.api.utils.JaldavoAd;
import com.jaldavo.sdk.api.utils.JaldavoAdSize;
import com.jaldavo.sdk.api.utils.JaldavoError;

/**
 * Bridges AppLovin's {@link MaxInterstitialAdapterListener} to the Jaldavo SDK's interstitial
 * lifecycle. Shares the same load/show state machine (see {@link ShowPhase}) with
 * {@link RewardedFacade}.
 */
public class InterstitialFacade {
    /**
     * Assigned inside the UI-thread task that load posts, so it can still be null just after load
     * returns; showAd treats null as "not loaded".
     */
    @Nullable
    private JaldavoInterstitial adUnit;
    /**
     * One instance per facade, shared with every listener it creates: load puts it back to
     * LOADING, showAd moves it to SHOW_REQUESTED and onAdOpened moves it to OPENED.
     */
    private final ShowPhase showPhase = new ShowPhase();

    public static JaldavoInterstitialListener createInterstitialListener(
            final MaxInterstitialAdapterListener maxListener,
            final ShowPhase showPhase) {
        return new JaldavoInterstitialListener() {
            @Override
            public void onAdClicked() {
                maxListener.onInterstitialAdClicked();
            }

            @Override
            public void onAdClosed() {
                maxListener.onInterstitialAdHidden();
            }

            @Override
            public void onAdFailed(JaldavoError error) {
                // One Jaldavo failure callback covers both load and show. The phase decides
                // whether MAX sees a load failure, a display failure, or a hide once the ad has
                // opened.
                switch (showPhase.get()) {
                    case LOADING:
                        maxListener.onInterstitialAdLoadFailed(new MaxAdapterError(2003, "Ad failed: " + error.getMessage()));
                        return;
                    case SHOW_REQUESTED:
                        maxListener.onInterstitialAdDisplayFailed(ShowPhase.displayError(error.getMessage()));
                        return;
                    case OPENED:
                        maxListener.onInterstitialAdHidden();
                }
            }

            @Override
            public void onAdLoaded(JaldavoAd jaldavoAd) {
                maxListener.onInterstitialAdLoaded();
            }

            @Override
            public void onAdOpened() {
                // The phase becomes OPENED before MAX is told the ad is displayed, so a failure
                // after this point is reported as a hide, not a display failure.
                showPhase.markOpened();
                maxListener.onInterstitialAdDisplayed();
            }
        };
    }

    public void destroy() {
        if (adUnit != null) adUnit.destroy();
    }

    public void load(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener applovinListener) {
        if (activity == null) {
            applovinListener.onInterstitialAdLoadFailed(new MaxAdapterError(2001, "Activity is null"));
            return;
        }
        // Reset on the calling thread before the UI task is posted, so failures of this new load
        // are reported as load failures even when an earlier ad was shown.
        showPhase.reset();
        final JaldavoInterstitialListener interstitialListener = createInterstitialListener(applovinListener, showPhase);
        activity.runOnUiThread(() -> {
            // Parsing and creating the ad unit happen on the UI thread, so a missing endpoint
            // (code 2002) is reported from there after load has returned.
            CustomParameters params = ConfigParser.parse(parameters);
            if (params.getEndpointId() == null) {
                applovinListener.onInterstitialAdLoadFailed(new MaxAdapterError(2002, ConfigParser.MISSING_ENDPOINT_ID_MESSAGE));
                return;
            }
            adUnit = new JaldavoInterstitial(params.getEndpointId(), activity);
            adUnit.setBidFloor(params.getBidFloor());
            if (params.getSizes() != null && !params.getSizes().isEmpty()) {
                adUnit.setAdSizes(params.getSizes().toArray(new JaldavoAdSize[0]));
            }
            adUnit.setAdListener(interstitialListener);
            adUnit.loadAd();
        });
    }

    public void showAd(Activity activity, MaxInterstitialAdapterListener applovinListener) {
        // Copied into a local so the posted task shows the same unit that was checked, even if a
        // later load replaces the field.
        final JaldavoInterstitial adUnit = this.adUnit;
        if (adUnit == null) {
            applovinListener.onInterstitialAdDisplayFailed(ShowPhase.displayError("Ad is not loaded"));
            return;
        }
        // Set before the show is posted, so a failure reported while showing maps to a display
        // failure.
        showPhase.markShowRequested();
        activity.runOnUiThread(() -> adUnit.showAd(activity));
    }
}
