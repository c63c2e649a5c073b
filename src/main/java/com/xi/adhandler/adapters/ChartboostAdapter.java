/*
 * Adapts the Chartboost SDK, which is driven through static calls, to the AdAdapter contract for
 * interstitial, rewarded video and more-apps ads, all at the single location named Default. The
 * SDK has one delegate for the whole process, so a static delegate routes each event to the
 * adapter instance that activate placed in the static slot for that ad type. releaseAd clears that
 * slot again, and events that arrive while a slot is null are only logged. onCreate must run
 * first: it starts the SDK with the first two network parameters, enables auto-caching and
 * installs the delegate. The activity lifecycle overrides forward to the matching SDK calls.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class ChartboostAdapter extends AdAdapter {
    private static final String TAG = "ChartboostAdapter";

    public static final String SDK_NAME = "Chartboost";
    public static final String SDK_CLASS_NAME = "com.chartboost.sdk.Chartboost";

    @Override
    public String getSdkVersion() {
        // Asks the SDK for its version directly rather than reading a BuildConfig constant.
        return Chartboost.getSDKVersion();
    }

    /**
     * Set when the SDK caches a rewarded video and cleared when one is shown; it is static because
     * it tracks the SDK's single shared cache, not this instance.
     */
    private static boolean sRewardedPreloaded = false;
    @Override
    public boolean isPreLoaded() {
        return sRewardedPreloaded;
    }

    /**
     * One slot per ad type, filled by activate and cleared by releaseAd, and read by the delegate
     * to decide whom to notify. Activating a second adapter of the same type replaces the first in
     * its slot.
     */
    private static ChartboostAdapter sInterInstance = null;
    private static ChartboostAdapter sRewardedInstance = null;
    private static ChartboostAdapter sCustomInstance = null;

    /**
     * A single delegate shared by every instance and installed in onCreate. Each callback checks
     * its slot for null because events can arrive while no adapter of that type is active.
     */
    private static final ChartboostDelegate sChartboostDelegate = new ChartboostDelegate() {
        @Override
        public void didCacheInterstitial(String location) {
            XILog.d(TAG, "didCacheInterstitial " + location);
            if (sInterInstance != null)
                sInterInstance.handleAdLoaded();
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            XILog.w(TAG, "didFailToLoadInterstitial [" + location + "] error: " + error.toString());
            if (sInterInstance != null)
                sInterInstance.handleAdLoadFailed();
        }

        @Override
        public void didDismissInterstitial(String location) {
            XILog.d(TAG, "didDismissInterstitial " + location);
            if (sInterInstance != null)
                sInterInstance.handleAdClosed();
        }

        // For interstitials a close is only logged; the base class close event comes from
        // didDismissInterstitial instead.
        @Override
        public void didCloseInterstitial(String location) {
            XILog.d(TAG, "didCloseInterstitial " + location);
        }

        @Override
        public void didClickInterstitial(String location) {
            XILog.d(TAG, "didClickInterstitial " + location);
            if (sInterInstance != null)
                sInterInstance.handleAdClicked();
        }

        @Override
        public void didDisplayInterstitial(String location) {
            XILog.d(TAG, "didDisplayInterstitial " + location);
            if (sInterInstance != null)
                sInterInstance.handleAdShown();
        }

        @Override
        public void didCacheMoreApps(String location) {
            XILog.d(TAG, "didCacheMoreApps " + location);
            if (sCustomInstance != null)
                sCustomInstance.handleAdLoaded();
        }

        @Override
        public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
            XILog.w(TAG, "didFailToLoadMoreApps " + location + " Error: " + error.name());
            if (sCustomInstance != null)
                sCustomInstance.handleAdLoadFailed();
        }

        // For more-apps the roles are reversed: dismiss is only logged and close raises
        // handleAdClosed.
        @Override
        public void didDismissMoreApps(String location) {
            XILog.d(TAG, "didDismissMoreApps " + location);
        }

        @Override
        public void didCloseMoreApps(String location) {
            XILog.d(TAG, "didCloseMoreApps " + location);
            if (sCustomInstance != null)
                sCustomInstance.handleAdClosed();
        }

        @Override
        public void didClickMoreApps(String location) {
            XILog.d(TAG, "didClickMoreApps " + location);
            if (sCustomInstance != null)
                sCustomInstance.handleAdClicked();
        }

        @Override
        public void didDisplayMoreApps(String location) {
            XILog.d(TAG, "didDisplayMoreApps " + location);
            if (sCustomInstance != null)
                sCustomInstance.handleAdShown();
        }

        @Override
        public void didFailToRecordClick(String location, CBError.CBClickError error) {
            XILog.w(TAG, "didFailToRecordClick: [" + location + "] error: [" + error.toString() + "]");
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            XILog.d(TAG, "didCacheRewardedVideo " + location);
            // Set before the null check, so a video cached while no rewarded adapter is active is
            // still reported by isPreLoaded.
            sRewardedPreloaded = true;
            if (sRewardedInstance != null)
                sRewardedInstance.handleAdLoaded();
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            XILog.w(TAG, "didFailToLoadRewardedVideo " + location + " Error: " + error.name());
            if (sRewardedInstance != null)
                sRewardedInstance.handleAdLoadFailed();
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            XILog.d(TAG, "didDismissRewardedVideo " + location);
        }

        // As with more-apps, rewarded video reports closing from the close callback, not the
        // dismiss callback.
        @Override
        public void didCloseRewardedVideo(String location) {
            XILog.d(TAG, "didCloseRewardedVideo " + location);
            if (sRewardedInstance != null)
                sRewardedInstance.handleAdClosed();
        }

        @Override
        public void didClickRewardedVideo(String location) {
            XILog.d(TAG, "didClickRewardedVideo " + location);
            if (sRewardedInstance != null)
                sRewardedInstance.handleAdClicked();
        }

        // The reward amount is only logged; the base class receives no amount.
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            XILog.d(TAG, "didCompleteRewardedVideo " + location + " reward: " + reward);
            if (sRewardedInstance != null)
                sRewardedInstance.handleAdRewarded();
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            XILog.d(TAG, "didDisplayRewardedVideo " + location);
            if (sRewardedInstance != null)
                sRewardedInstance.handleAdShown();
        }

        @Override
        public void willDisplayVideo(String location) {
            XILog.d(TAG, "willDisplayVideo " + location);
        }

        // In-play events are only logged, because no adapter slot corresponds to them.
        @Override
        public void didCacheInPlay(String location) {
            XILog.d(TAG, "didCacheInPlay " + location);
        }

        @Override
        public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
            XILog.w(TAG, "didFailToLoadInPlay " + location + " Error: " + error.name());
        }

        @Override
        public void didInitialize() {
            XILog.d(TAG, "didInitialize");
        }
    };

    public ChartboostAdapter(AdNetworkSettings network, Activity activity) {
        super(network, activity);
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings network) {
        // Full SDK logging is switched on only when the handler's own SDK logging flag is enabled.
        if (XILog.sdkLogEnabled()) {
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        }

        // Restrict personal data collection when the handler requires it
        Chartboost.restrictDataCollection(activity, AdHandler.shouldRestrictDataCollection());

        // The app id and signature come from the first and second network parameters.
        Chartboost.startWithAppId(activity, network.param1, network.param2);

        // The SDK is configured and given the delegate before onStart, so the delegate is already
        // in place when the session begins.
        Chartboost.onCreate(activity);
        // Let the SDK cache ads automatically
        Chartboost.setAutoCacheAds(true);
        // Enable video prefetching
        Chartboost.setShouldPrefetchVideoContent(true);
        // set receiver
        Chartboost.setDelegate(sChartboostDelegate);

        // Notify the beginning of a user session
        Chartboost.onStart(activity);

        registerForAppCallbacks();
    }

    @Override
    public void onPause(Activity activity) {
        XILog.v(TAG, "Chartboost.onPause");
        Chartboost.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        XILog.v(TAG, "Chartboost.onResume");
        Chartboost.onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        XILog.v(TAG, "Chartboost.onStop");
        Chartboost.onStop(activity);
    }

    @Override
    public void onStart(Activity activity) {
        XILog.v(TAG, "Chartboost.onStart");
        Chartboost.onStart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        XILog.v(TAG, "Chartboost.onDestroy");
        Chartboost.onDestroy(activity);
    }

    /**
     * Returns the SDK's answer, which tells the caller whether Chartboost handled the back press,
     * for example by closing an open ad.
     */
    @Override
    public boolean onBackPressed() {
        XILog.v(TAG, "Chartboost.onBackPressed");
        return Chartboost.onBackPressed();
    }

    @Override
    public boolean loadInterstitialAd(Activity activity) {
        // Only asks the SDK to cache an ad. The result comes later through didCacheInterstitial or
        // didFailToLoadInterstitial, and true just means the request was made.
        Chartboost.cacheInterstitial("Default");
        return true;
    }

    @Override
    public boolean showInterstitialAd(Activity activity) {
        Chartboost.showInterstitial("Default");
        return true;
    }

    @Override
    public boolean isInterstitialAdLoaded() {
        return Chartboost.hasInterstitial("Default");
    }

    @Override
    public boolean loadRewardedVideoAd(Activity activity) {
        Chartboost.cacheRewardedVideo("Default");
        return true;
    }

    @Override
    public boolean showRewardedVideoAd(Activity activity) {
        // Cleared before showing because the show uses up the cached video; didCacheRewardedVideo
        // sets it again once the next video is cached.
        sRewardedPreloaded = false;
        Chartboost.showRewardedVideo("Default");
        return true;
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        return Chartboost.hasRewardedVideo("Default");
    }

    /**
     * More-apps serves as this adapter's custom ad type, and its events are routed through
     * sCustomInstance.
     */
    @Override
    public boolean loadCustomAd(Activity activity) {
        Chartboost.cacheMoreApps("Default");
        return true;
    }

    @Override
    public boolean showCustomAd(Activity activity) {
        Chartboost.showMoreApps("Default");
        return true;
    }

    @Override
    public boolean isCustomAdLoaded() {
        return Chartboost.hasMoreApps("Default");
    }

    /**
     * Must run before delegate events for this ad type can reach the instance. Network type 2
     * fills the interstitial slot, 4 the rewarded slot and 8 the custom slot; any other value
     * registers nothing.
     */
    @Override
    public void activate() {
        super.activate();
        int adNetworkType = getNetworkType();
        // 2 = interstitial, 4 = video, 8 = custom
        switch (adNetworkType) {
            case 2:
                sInterInstance = this;
                break;
            case 4:
                sRewardedInstance = this;
                break;
            case 8:
                sCustomInstance = this;
                break;
        }
    }

    /**
     * Clears the slot for this adapter's type so the delegate stops notifying it; ads cached by
     * the SDK are left in place.
     */
    @Override
    public void releaseAd() {
        int adNetworkType = getNetworkType();
        switch (adNetworkType) {
            case 2:
                sInterInstance = null;
                break;
            case 4:
                sRewardedInstance = null;
                break;
            case 8:
                sCustomInstance = null;
                break;
        }
    }

    /**
     * Bit flags 2 for interstitial and 4 for video add up to 6.
     */
    @Override
    public int getSupportedNetworkTypes() {
        // interstitial | video
        return 6;
    }

    /**
     * Reports auto-load because onCreate calls setAutoCacheAds(true), so the SDK keeps caching ads
     * on its own.
     */
    @Override
    public boolean isAutoLoad() {
        return true;
    }
}
