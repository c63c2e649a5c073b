/*
 * Bridges the IronSource SDK into the AdAdapter framework for interstitials, rewarded videos and
 * the offerwall. Load calls make sure the SDK is initialized once per process. The three listeners
 * turn SDK callbacks into the base class's handleAd* events. The static flags sInitialized and
 * sRewardedPreloaded are shared by every adapter instance, so all network types use one SDK
 * session. activate and loadInterstitialAd register the listener that matches the adapter's
 * network type, and releaseAd clears the interstitial one.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.os.Build;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class SupersonicAdapter extends AdAdapter {

    private static final String TAG = "SupersonicAdapter";

    public static final String SDK_NAME = "Supersonic";
    public static final String SDK_CLASS_NAME = "com.ironsource.mediationsdk.IronSource";

    /**
     * Static, so only the first successful init in the process reaches IronSource.init; later
     * adapters skip straight to loading.
     */
    private static boolean sInitialized = false;
    /**
     * Set and cleared only by the rewarded availability callback and by showRewardedVideoAd, then
     * read by isPreLoaded.
     */
    private static boolean sRewardedPreloaded = false;

    /**
     * Registered by loadInterstitialAd on every load, not by activate, so it is in place before
     * loadInterstitial can report back.
     */
    InterstitialListener mInterstitialListener = new InterstitialListener() {

        @Override
        public void onInterstitialAdReady() {
            XILog.d(TAG, "onInterstitialAdReady");
            handleAdLoaded();
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError e) {
            XILog.w(TAG, "onInterstitialAdLoadFailed: " + e.getErrorMessage());
            handleAdLoadFailed();
        }

        @Override
        public void onInterstitialAdOpened() {
            XILog.d(TAG, "onInterstitialAdOpened");
            handleAdShown();
        }

        @Override
        public void onInterstitialAdClosed() {
            XILog.d(TAG, "onInterstitialAdClosed");
            handleAdClosed();
        }

        // Only logged; the shown event was already raised from onInterstitialAdOpened.
        @Override
        public void onInterstitialAdShowSucceeded() {
            XILog.d(TAG, "onInterstitialAdShowSucceeded");
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError e) {
            XILog.w(TAG, "onInterstitialAdShowFailed: " + e.getErrorMessage());
            handleAdLoadFailed();
        }

        @Override
        public void onInterstitialAdClicked() {
            XILog.d(TAG, "onInterstitialAdClicked");
            handleAdClicked();
        }
    };

    /**
     * Registered in activate when the network type is 4; no explicit load call exists, so
     * availability changes are the only load signal.
     */
    private final RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {

        @Override
        public void onRewardedVideoAdOpened() {
            XILog.d(TAG, "onRewardedVideoAdOpened");
            handleAdShown();
        }

        @Override
        public void onRewardedVideoAdClosed() {
            XILog.d(TAG, "onRewardedVideoAdClosed");
            handleAdClosed();
        }

        // The SDK reports availability on its own, so true acts as a completed load and false as a
        // failed one. If the adapter is not active yet, the video is only logged as preloaded, but
        // the static flag still records it.
        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            XILog.d(TAG, "onRewardedVideoAvailabilityChanged: " + available);
            if (available) {
                sRewardedPreloaded = true;
                handleAdLoaded();
                if (!isActive()) {
                    XILog.d(TAG, "Rewarded Video PreLoaded");
                }
            } else {
                sRewardedPreloaded = false;
                handleAdLoadFailed();
            }
        }

        @Override
        public void onRewardedVideoAdStarted() {
            XILog.d(TAG, "onRewardedVideoAdStarted");
        }

        @Override
        public void onRewardedVideoAdEnded() {
            XILog.d(TAG, "onRewardedVideoAdEnded");
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            XILog.d(TAG, "onRewardedVideoAdRewarded: " + placement.getPlacementName());
            handleAdRewarded();
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError e) {
            XILog.w(TAG, "onRewardedVideoAdShowFailed: " + e.getErrorMessage());
            handleAdLoadFailed();
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            XILog.d(TAG, "onRewardedVideoAdClicked: " + placement.getPlacementName());
            handleAdClicked();
        }
    };
    /**
     * Registered in activate when the network type is 8; availability reports stand in for load
     * results, as with rewarded video.
     */
    private final OfferwallListener mOfferwallListener = new OfferwallListener() {
        @Override
        public void onOfferwallAvailable(boolean available) {
            XILog.d(TAG, "onOfferwallAvailable: " + available);
            if (available) {
                handleAdLoaded();
            } else {
                handleAdLoadFailed();
            }
        }

        @Override
        public void onOfferwallOpened() {
            XILog.d(TAG, "onOfferwallOpened");
            handleAdShown();
        }

        @Override
        public void onOfferwallShowFailed(IronSourceError ironSourceError) {
            XILog.w(TAG, "onOfferwallShowFail: " + ironSourceError.getErrorMessage());
            handleAdLoadFailed();
        }

        // Credits are only logged, and the method returns true in every case.
        @Override
        public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
            XILog.d(TAG, "onOfferwallAdCredited credits: " + credits + " totalCredits: " + totalCredits + " totalCreditsFlag" + totalCreditsFlag);
            return true;
        }

        @Override
        public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
            XILog.w(TAG, "onGetOfferwallCreditsFail: " + ironSourceError.getErrorMessage());
        }

        @Override
        public void onOfferwallClosed() {
            XILog.d(TAG, "onOfferwallClosed");
            handleAdClosed();
        }
    };

    public SupersonicAdapter(AdNetworkSettings networkSettings, Activity activity) {

        super(networkSettings, activity);
    }

    @Override
    public int getSupportedNetworkTypes () {
        return 14;
    }

    @Override
    public boolean isAutoLoad () {
        return true;
    }

    @Override
    public String getSdkVersion() {

        return IronSourceUtils.getSDKVersion();
    }

    /**
     * Reads the shared static flag, so any instance reports a rewarded video cached by another.
     */
    @Override
    public boolean isPreLoaded () {
        return sRewardedPreloaded;
    }

    @Override
    public int getMinOsVersion() {
        return Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Only network type 2 initializes the SDK eagerly; the other types initialize lazily on their
     * first load. App callbacks are registered for every type.
     */
    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        if (settings.networkType == 2) {
            init(activity, settings);
        }

        registerForAppCallbacks();
    }

    @Override
    public void onPause(Activity activity) {

        // Forwarding lifecycle events before init is skipped, because the SDK has no session yet.
        if (sInitialized) {
            XILog.v(TAG, "Supersonic.onPause");
            IronSource.onPause(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (sInitialized) {
            XILog.v(TAG, "Supersonic.onResume");
            IronSource.onResume(activity);
        }
    }

    /**
     * Without an AdHandler value the device id is used. The literal "unset" yields null, which
     * makes init refuse to start the SDK.
     */
    private String getUserId() {

        String userId = AdHandler.getSupersonicUserId();

        if (userId == null) {
            userId = getDeviceId();
        } else if (userId.equals("unset")) {
            XILog.v(TAG, "UserID is unset");
            userId = null;
        }
        return userId;
    }

    /**
     * A null user id only logs a warning and leaves sInitialized false, so later is*Loaded checks
     * stay false and the next load retries init.
     */
    private void init(Activity activity, AdNetworkSettings settings) {

        String userId = getUserId();

        if (userId != null) {
            if (!sInitialized) {

                XILog.d(TAG, "Init Supersonic: [" + settings.param1 + ", " + userId + "]");
                // Client-side callbacks and the user id are set before IronSource.init, so they
                // are already in place when the session starts.
                SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
                IronSource.setUserId(userId);

                IronSource.init(activity, settings.param1);
                // The level passed to the logger depends on whether XILog has SDK logging enabled:
                // 0 when it is on, 3 when it is off.
                if (XILog.sdkLogEnabled()) {
                    IronSourceLoggerManager.getLogger(0);
                } else {
                    IronSourceLoggerManager.getLogger(3);
                }
                sInitialized = true;
            }
        } else {
            XILog.w(TAG, "Failed to Initialize SDK - no user Id");
        }
    }

    @Override
    public boolean loadInterstitialAd(Activity activity) {

        // The listener is set again on each call, so it still points at this instance even after
        // releaseAd cleared it.
        init(activity, getNetworkSettings());

        IronSource.setInterstitialListener(mInterstitialListener);

        IronSource.loadInterstitial();
        // Returning true means only that the request was issued; the real result arrives through
        // mInterstitialListener.
        return true;
    }

    @Override
    public boolean showInterstitialAd(Activity activity) {

        IronSource.showInterstitial();
        return true;
    }

    @Override
    public boolean isInterstitialAdLoaded() {

        // The sInitialized check short-circuits, so the SDK is never queried before init has
        // succeeded.
        return sInitialized && IronSource.isInterstitialReady();
    }

    @Override
    public boolean loadRewardedVideoAd(Activity activity) {

        // Init is the only step needed, since the SDK fetches rewarded videos itself and reports
        // them through the availability callback.
        init(activity, getNetworkSettings());
        return true;
    }

    @Override
    public boolean showRewardedVideoAd(Activity activity) {

        // Cleared before showing so isPreLoaded does not report a video that is being consumed;
        // the next availability callback sets it again.
        sRewardedPreloaded = false;
        IronSource.showRewardedVideo();
        return true;
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        return sInitialized &&  IronSource.isRewardedVideoAvailable();
    }

    @Override
    public boolean loadCustomAd(Activity activity) {

        // As with rewarded video, init alone starts the offerwall, and the result comes through
        // onOfferwallAvailable.
        init(activity, getNetworkSettings());

        return true;
    }

    @Override
    public boolean showCustomAd(Activity activity) {

        IronSource.showOfferwall();
        return true;
    }

    @Override
    public boolean isCustomAdLoaded() {

        return sInitialized && IronSource.isOfferwallAvailable();
    }

    @Override
    public void activate () {
        super.activate();

        // Listeners are chosen by network type at activation, so only the active adapter's
        // rewarded or offerwall listener receives SDK events.
        int type = getNetworkType();

        // set the listener for the particular ad type
        if (type == 4) {
            IronSource.setRewardedVideoListener(mRewardedVideoListener);
        } else if (type == 8) {
            IronSource.setOfferwallListener(mOfferwallListener);
        }
    }

    @Override
    public void releaseAd () {

        // Only the interstitial listener is cleared, and only for type 2; the rewarded and
        // offerwall listeners stay registered.
        if (getNetworkType() == 2) {

            IronSource.setInterstitialListener(null);
        }
    }
}
