/*
 * Loads a Jaldavo banner view for a MAX banner or MREC slot and turns the view's callbacks into
 * MAX ad-view callbacks. load checks the activity and format, builds the view, applies the
 * endpoint, bid floor and sizes that ConfigParser reads, attaches the listener from createListener
 * and starts the load. destroy releases whatever view is held in adView. Each early failure goes
 * to the MAX listener's load-failed callback and returns without calling loadAd.
 */
package com.applovin.mediation.adapters.internal;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.jaldavo.sdk.api.adunits.JaldavoAdView;
import com.jaldavo.sdk.api.listeners.JaldavoAdViewListener;
import com.jaldavo.sdk.api.utils.JaldavoAd;
import com.jaldavo.sdk.api.utils.JaldavoAdSize;
import com.jaldavo.sdk.api.utils.JaldavoError;
import com.jaldavo.sdk.internal.SdkLogger;

/**
 * Adapts a Jaldavo banner view to MAX ad-view callbacks. Only the BANNER and MREC formats are
 * accepted.
 */
public class BannerFacade {
    /**
     * Set by load to the view it creates, even when load then stops for a missing endpoint; it
     * stays null until load gets past the activity and format checks.
     */
    @Nullable
    private JaldavoAdView adView;

    /**
     * Each Jaldavo event maps to one or two MAX calls: a click is reported as clicked then
     * expanded, and a close as collapsed then hidden, so MAX sees each expand matched by a
     * collapse.
     */
    private static JaldavoAdViewListener createListener(final MaxAdViewAdapterListener applovinListener) {
        return new JaldavoAdViewListener() {
            @Override
            public void onAdClicked(JaldavoAdView ad) {
                applovinListener.onAdViewAdClicked();
                applovinListener.onAdViewAdExpanded();
            }

            @Override
            public void onAdClosed(JaldavoAdView ad) {
                applovinListener.onAdViewAdCollapsed();
                applovinListener.onAdViewAdHidden();
            }

            @Override
            public void onAdDisplayed(JaldavoAdView ad) {
                applovinListener.onAdViewAdDisplayed();
            }

            @Override
            public void onAdFailed(JaldavoAdView ad, JaldavoError error) {
                // Uses code 1003, with the Jaldavo message appended after "Ad failed: ".
                applovinListener.onAdViewAdLoadFailed(new MaxAdapterError(1003, "Ad failed: " + error.getMessage()));
            }

            @Override
            public void onAdLoaded(JaldavoAdView ad, JaldavoAd jaldavoAd) {
                // The Jaldavo view itself is passed to MAX as the view to attach.
                applovinListener.onAdViewAdLoaded(ad);
            }
        };
    }

    /**
     * Does nothing before load, or when load returned before it created a view.
     */
    public void destroy() {
        if (adView != null) adView.destroy();
    }

    public void load(MaxAdapterResponseParameters parameters, MaxAdFormat adFormat, Activity activity, MaxAdViewAdapterListener applovinListener) {
        if (activity == null) {
            applovinListener.onAdViewAdLoadFailed(new MaxAdapterError(1001, "Activity is null"));
            return;
        }
        // Any format other than BANNER or MREC fails with code 1002 before a view is created.
        if (adFormat != MaxAdFormat.BANNER && adFormat != MaxAdFormat.MREC) {
            applovinListener.onAdViewAdLoadFailed(new MaxAdapterError(1002, "Unsupported ad format"));
            return;
        }
        // The view is created before the configuration is read, so a missing endpoint leaves an
        // unloaded view in adView that destroy still releases.
        adView = new JaldavoAdView(activity);
        CustomParameters params = ConfigParser.parse(parameters);
        if (params.getEndpointId() == null) {
            applovinListener.onAdViewAdLoadFailed(new MaxAdapterError(1004, ConfigParser.MISSING_ENDPOINT_ID_MESSAGE));
            return;
        }
        adView.setEndpointId(params.getEndpointId());
        // The bid floor is null when it is absent or cannot be parsed, and it is passed on
        // unchanged.
        adView.setBidFloor(params.getBidFloor());
        // Sizes are optional: a null or empty list only logs a warning, and no sizes are set on
        // the view.
        if ((params.getSizes() != null) && !params.getSizes().isEmpty()) {
            adView.setAdSizes(params.getSizes().toArray(new JaldavoAdSize[0]));
        } else {
            SdkLogger.warn("Ad sizes is not set as custom parameters in Applovin ad unit config");
        }
        // Set before loadAd, so the load's results reach the MAX listener passed to this call.
        adView.setAdListener(createListener(applovinListener));
        adView.loadAd();
    }
}
