/*
 * Adapts one ad SDK to the AdAdapter contract for banners, interstitials and rewarded videos, each
 * driven by comma-separated values in param1 and param2. Banner and interstitial loads keep an SDK
 * object in a field and attach a listener that maps SDK callbacks onto the base class handlers.
 * Rewarded videos go through the SDK's static request, show and destroy calls, keyed by the first
 * entry of param2. Every load returns true once the request is sent, and the outcome comes later
 * through callbacks. releaseAd uses the current network type to pick which of the three to tear
 * down.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.syrodex.sdk.RFMAdRequest;
import com.syrodex.sdk.RFMAdView;
import com.syrodex.sdk.RFMAdViewListener;
import com.syrodex.sdk.RFMConstants;
import com.syrodex.sdk.RFMInterstitialAd;
import com.syrodex.sdk.RFMInterstitialAdViewListener;
import com.syrodex.sdk.RFMRewardedVideo;
import com.syrodex.util.RFMLog;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class RubiconAdapter extends AdAdapter {

    public static final String SDK_NAME = "Rubicon";
    public static final String SDK_CLASS_NAME = "com.syrodex.sdk.RFMAdView";
    private static final String TAG = "RubiconAdapter";

    /**
     * Set by the matching load method and cleared by releaseAd. Rewarded videos need no field
     * because the SDK tracks them by placement key.
     */
    private RFMInterstitialAd mInterstitialAd;
    private RFMAdView mBannerView;

    @Override
    public String getSdkVersion() {
        return RFMConstants.getRFMSDKVersion();
    }

    public RubiconAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public int getMinOsVersion() {
        return 9;
    }

    @Override
    public int getSupportedNetworkTypes() {
        // banner | interstitial | rewarded video
        return 7;
    }

    /**
     * Does no setup here and, unlike the other adapters, does not register for app callbacks.
     */
    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
    }

    @Override
    public void releaseAd() {
        // Only the part matching the current type is torn down. For example, type 2 releases the
        // interstitial and leaves any banner view untouched.
        int type = getNetworkType();
        // 1 = banner, 2 = interstitial, 4 = rewarded video
        if (type == 1 && mBannerView != null) {
            // The listener is detached before the view is destroyed, so the destroyed view has no
            // listener left to call.
            mBannerView.setRFMAdViewListener(null);
            mBannerView.rfmAdViewDestroy();
            mBannerView = null;
        }
        if (type == 2 && mInterstitialAd != null) {
            mInterstitialAd.setRFMInterstitialAdListener(null);
            mInterstitialAd.reset();
            mInterstitialAd = null;
        }
        if (type == 4) {
            // Uses the same first param2 entry as loadRewardedVideoAd and showRewardedVideoAd; for
            // example, param2 "P,T" destroys placement P.
            RFMRewardedVideo.destroy(param2().split(",")[0]);
        }
    }

    @Override
    public boolean loadBannerAd(Activity activity) {

        mBannerView = new RFMAdView(activity);
        mBannerView.setLayoutParams(getBannerLayoutParams());

        RFMAdViewListener adListener = new RFMAdViewListener() {

            @Override
            public void onAdRequested(String msg, boolean z) {
                XILog.d(TAG,"onAdRequested: " + msg);
            }

            @Override
            public void onAdReceived(final RFMAdView rfmAdView) {
                XILog.d(TAG,"onAdReceived");
                // Reports the loaded view from the callback argument rather than mBannerView.
                handleAdLoaded(rfmAdView);
            }

            @Override
            public void onAdFailed(RFMAdView rfmAdView) {
                XILog.w(TAG,"onAdFailed");
                handleAdLoadFailed();
            }

            @Override
            public void onAdStateChangeEvent(RFMAdView rfmAdView,
                                             RFMAdViewEvent rfmAdViewEvent) {
                XILog.d(TAG,"onAdChangeEvent");
            }

            @Override
            public void onAdResized(RFMAdView rfmAdView, int width, int height) {
                XILog.d(TAG,"onAdResized");
            }

            @Override
            public void didDisplayAd(RFMAdView rfmAdView) {
                // Banner display and display failure are only logged; no base class handler is
                // called for them.
                XILog.d(TAG,"didDisplayAd");
            }

            @Override
            public void didFailedToDisplayAd(RFMAdView rfmAdView, String errorMsg) {
                XILog.w(TAG,"didFailedToDisplayAd: " + errorMsg);
            }

        };

        mBannerView.setRFMAdViewListener(adListener);

        // param1 needs at least two comma-separated entries, and param2 a phone entry and a tablet
        // entry; fewer entries make the index lookups throw ArrayIndexOutOfBoundsException.
        String[] sec1 = param1().split(",");
        String[] sec2 = param2().split(",");

        // For example, param1 "A,B" and param2 "P,T" build a request from A, B and T on a tablet,
        // or from A, B and P on a phone.
        RFMAdRequest adRequest = new RFMAdRequest(sec1[0], sec1[1], isTablet() ? sec2[1] : sec2[0]);

        mBannerView.requestRFMAd(adRequest);

        return true;
    }

    @Override
    public boolean loadInterstitialAd(Activity activity) {

        mInterstitialAd = new RFMInterstitialAd(activity);

        RFMInterstitialAdViewListener adListener = new RFMInterstitialAdViewListener() {

            @Override
            public void onInterstitialAdWillDismiss(RFMAdView rfmAdView) {
                XILog.w(TAG,"onInterstitialAdWillDismiss");
            }

            @Override
            public void onInterstitialAdDismissed(RFMAdView rfmAdView) {
                XILog.w(TAG,"onInterstitialAdDismissed");
                handleAdClosed();
            }

            @Override
            public void onAdReceived(RFMAdView rfmAdView) {
                XILog.d(TAG,"onAdReceived");
                handleAdLoaded();
            }

            @Override
            public void onAdFailed(RFMAdView rfmAdView) {
                XILog.d(TAG,"onAdFailed");
                handleAdLoadFailed();
            }

            @Override
            public void onAdStateChangeEvent(RFMAdView rfmAdView, RFMAdViewEvent rfmAdViewEvent) {
                XILog.d(TAG,"onAdStateChangeEvent");
                // Every state change event is reported as a click, whatever the event is.
                handleAdClicked();
            }

            @Override
            public void onAdResized(RFMAdView rfmAdView, int width, int height) {
                XILog.d(TAG,"onAdResized");
            }

            @Override
            public void didDisplayAd(RFMAdView rfmAdView) {
                XILog.d(TAG,"didDisplayAd");
                handleAdShown();
            }

            @Override
            public void didFailedToDisplayAd(RFMAdView rfmAdView, String msg) {
                // A display failure is reported as a close.
                XILog.w(TAG,"didFailedToDisplayAd");
                handleAdClosed();
            }

            @Override
            public void onAdRequested(String msg, boolean reqAd) {
                XILog.d(TAG,"onAdRequested");
            }
        };

        mInterstitialAd.setRFMInterstitialAdListener(adListener);

        RFMAdRequest adRequest = new RFMAdRequest();
        String[] sec1 = param1().split(",");
        String[] sec2 = param2().split(",");
        // Interstitials always take the first param2 entry, with no tablet variant.
        adRequest.setRFMParams(sec1[0], sec1[1], sec2[0]);
        adRequest.setRFMAdAsInterstitial(true);
        adRequest.setAdDimensionParams(-1f,-1f);

        mInterstitialAd.requestRFMAd(adRequest);

        return true;
    }

    @Override
    public boolean showInterstitialAd(Activity activity) {
        // Relies on loadInterstitialAd having set mInterstitialAd; its listener reports display,
        // dismissal and display failure.
        mInterstitialAd.show();
        return true;
    }

    @Override
    public boolean loadRewardedVideoAd(Activity activity) {

        // Set the SDK log level
        RFMLog.setRFMLogLevel(4);

        // Built like the interstitial request, with the first param2 entry as the placement, and
        // it also asks for video creatives.
        RFMAdRequest adRequest = new RFMAdRequest();
        String[] sec1 = param1().split(",");
        String[] sec2 = param2().split(",");
        adRequest.setRFMParams(sec1[0], sec1[1], sec2[0]);
        adRequest.setRFMAdAsInterstitial(true);

        // Request video creatives
        adRequest.fetchVideoAds(true);

        //==============================================================================================
        // Load Rewarded Video & get Success/Failure callbacks.
        //==============================================================================================

        RFMRewardedVideo.requestAd(activity, adRequest, new RFMRewardedVideo.LoadRewardedVideoListener() {
            @Override
            public void onRewardedVideoAdLoadSuccess(String placementId) {
                // The placement id passed back is only logged and is not checked against param2.
                XILog.d(TAG,"onRewardedVideoAdLoadSuccess: " + placementId);
                handleAdLoaded();
            }

            @Override
            public void onRewardedVideoAdLoadFailure(String placementId, String error) {
                XILog.w(TAG,"onRewardedVideoAdLoadFailure: " + placementId + " " + error);
                handleAdLoadFailed();
            }
        });

        return true;
    }

    @Override
    public boolean showRewardedVideoAd(Activity activity) {
        // Looks the loaded video up by the same first param2 entry used at load time. The
        // show-phase listener is attached here, not at load.
        String[] sec2 = param2().split(",");
        RFMRewardedVideo.show(sec2[0], new RFMRewardedVideo.ShowRewardedVideoListener() {
            @Override
            public void onRewardedVideoAdStarted(String placementId) {
                XILog.d(TAG,"onRewardedVideoAdStarted: " + placementId);
                handleAdShown();
            }

            @Override
            public void onRewardedVideoAdPlaybackError(String placementId, String error) {
                // A playback error is reported as a close, without a reward.
                XILog.w(TAG,"onRewardedVideoAdPlaybackError: " + placementId + " " + error);
                handleAdClosed();
            }

            @Override
            public void onRewardedVideoAdCompleted(String placementId, String rewardData) {
                XILog.d(TAG,"onRewardedVideoAdCompleted: " + placementId + " " + rewardData);
                // The reward is reported on completion; onRewardedVideoAdClosed reports the close
                // that follows separately.
                handleAdRewarded();
            }

            @Override
            public void onRewardedVideoAdClosed(String placementId) {
                XILog.d(TAG,"onRewardedVideoAdClosed: " + placementId);
                handleAdClosed();
            }
        });

        return true;
    }
}
