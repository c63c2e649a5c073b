/*
 * Adapts a Google Ad Manager interstitial to BaseInterstitialAdapter. loadAd requests an ad for
 * the adapter's ad unit id, with a request built from its network and request config. On success
 * the nested callback stores the ad, marks the adapter loaded and reports it. On failure it
 * reports a LOAD_FAILED AdError3 carrying the library's code and message. The stored ad is the
 * state that the load callback, showAd and destroyAd share.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import io.bidmachine.AdsFormat;

class GamInterstitialAd extends BaseInterstitialAdapter {

    private AdManagerInterstitialAd interstitialAd;

    GamInterstitialAd(io.bidmachine.ads.networks.gam.e network, AdsFormat adsFormat, AdConfig2 adConfig) {
        super(network, adsFormat, adConfig);
    }

    @Override
    protected void showAd(Activity activity, ShowCallback callback) {
        if (interstitialAd != null) {
            // Attached before show, so full-screen events from this showing reach the
            // FullScreenCallback built around callback.
            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(callback));
            interstitialAd.show(activity);
        } else {
            callback.onShowFailed(AdError3.fromMessage("InternalGAM interstitial object is null or not loaded"));
        }
    }

    @Override
    protected void destroyAd() {
        if (interstitialAd != null) {
            // The content callback is cleared before the reference is dropped, so the released ad
            // no longer calls into the old FullScreenCallback.
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd = null;
        }
    }

    @Override
    protected void loadAd(Context context, LoadCallback callback) {
        AdManagerInterstitialAd.load(context, getAdUnitId(), RequestUtils.buildRequest(getNetworkConfig(), getRequestConfig()), new AdLoadCallback2(this, callback));
    }

    /**
     * A static nested class that holds its owner explicitly; nesting still lets it write the
     * owner's private interstitialAd.
     */
    private static final class AdLoadCallback2 extends AdManagerInterstitialAdLoadCallback {

        private final GamInterstitialAd owner;
        private final LoadCallback callback;

        public AdLoadCallback2(GamInterstitialAd owner, LoadCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            callback.onLoadFailed(owner, new AdError3(AdError3.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage()));
        }

        @Override
        public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
            // The ad is stored before markLoaded and onLoaded, so a show started from onLoaded
            // already finds it.
            owner.interstitialAd = interstitialAd;
            owner.markLoaded();
            callback.onLoaded(owner);
        }
    }
}
