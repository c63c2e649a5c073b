/*
 * Connects MoPub banner, interstitial and rewarded video ads to the AdAdapter lifecycle. Every
 * load or show picks the ad unit id from param2 on tablets and from param1 otherwise. Banner and
 * interstitial loads build a per-instance SDK object with a listener that maps SDK events onto the
 * handle* callbacks, then return true before the result is known. Rewarded video goes through the
 * static MoPubRewardedVideos API instead: each load installs this instance's listener and loads by
 * ad unit id. onCreate sets the SDK log level and initializes rewarded video with the activity.
 * releaseAd always destroys the banner and the interstitial, and it detaches the rewarded listener
 * only for network type 4.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.os.Build;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.xi.ad.utils.LocationUtil;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import java.util.Set;
import java.util.logging.Level;

public final class MoPubAdapter extends AdAdapter {
    private static final String TAG = "MoPubAdapter";
    public static final String SDK_NAME = "MoPub";
    public static final String SDK_CLASS_NAME = "com.mopub.mobileads.MoPubView";
    /**
     * Created again on each interstitial load; it is null before the first load and after
     * releaseAd.
     */
    private MoPubInterstitial mMoPubInterstitial;
    private MoPubView mBanner = null;

    public MoPubAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public String getSdkVersion() {
        return readStaticString(MoPub.class, "SDK_VERSION");
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        // SDK logging is fully verbose when XILog has SDK logging turned on; otherwise only SEVERE
        // messages appear.
        MoPubLog.setSdkHandlerLevel(XILog.sdkLogEnabled() ? Level.ALL : Level.SEVERE);
        // Rewarded video is initialized once, with the creating activity, before any rewarded
        // load.
        MoPubRewardedVideos.initializeRewardedVideo(activity);
    }

    @Override
    public boolean loadBannerAd(Activity activity) {
        final AdNetworkSettings networkSettings = getNetworkSettings();
        // For example, on a tablet the banner uses param2, and on a phone it uses param1.
        final String adUnitId = isTablet() ? networkSettings.param2 : networkSettings.param1;
        XILog.v(TAG, "loadBannerAd Using AdUnitId: [" + adUnitId + "]");

        mBanner = new MoPubView(activity);
        // The size and placement come from the layout params supplied by the base adapter.
        mBanner.setLayoutParams(getBannerLayoutParams());
        mBanner.setAdUnitId(adUnitId);

        //Set Location
        if (networkSettings.location) {
            // LocationUtil is initialized on every banner load with location turned on, right
            // before the current location is read.
            LocationUtil.init(activity);
            mBanner.setLocation(LocationUtil.getCurrentLocation());
        }

        mBanner.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView view) {
                XILog.d(TAG, "onBannerLoaded");
                // The loaded MoPubView passed in by the SDK is handed on as the ad view.
                handleAdLoaded(view);
            }

            @Override
            public void onBannerFailed(MoPubView view, MoPubErrorCode code) {
                XILog.w(TAG, "onBannerFailed: " + code.toString());
                handleAdLoadFailed();
            }

            @Override
            public void onBannerClicked(MoPubView view) {
                XILog.d(TAG, "onBannerClicked");
                handleAdClicked();
            }

            @Override
            public void onBannerExpanded(MoPubView view) {
                // Expansion is only logged; the later collapse is what gets reported as a close.
                XILog.d(TAG, "onBannerExpanded");
            }

            @Override
            public void onBannerCollapsed(MoPubView view) {
                XILog.d(TAG, "onBannerCollapsed");
                handleAdClosed();
            }
        });

        // Keywords are applied only when configured, so a null value never reaches the SDK.
        if (networkSettings.keywords != null) {
            mBanner.setKeywords(networkSettings.keywords);
        }

        // Auto-refresh is turned off before the load, so the banner changes only when this adapter
        // loads again.
        mBanner.setAutorefreshEnabled(false);
        mBanner.loadAd();

        return true;
    }

    @Override
    public boolean loadInterstitialAd(Activity activity) {
        final AdNetworkSettings networkSettings = getNetworkSettings();
        final String adUnitId = isTablet() ? networkSettings.param2 : networkSettings.param1;
        XILog.v(TAG, "loadInterstitialAd Using AdUnitId: [" + adUnitId + "]");

        // Each call replaces the previous interstitial with a new one for the chosen ad unit id.
        mMoPubInterstitial = new MoPubInterstitial(activity, adUnitId);
        mMoPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                XILog.d(TAG, "onInterstitialLoaded");
                handleAdLoaded();
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode code) {
                XILog.w(TAG, "onInterstitialFailed: " + code.toString());
                handleAdLoadFailed();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                XILog.d(TAG, "onInterstitialShown");
                handleAdShown();
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                XILog.d(TAG, "onInterstitialClicked");
                handleAdClicked();
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                XILog.d(TAG, "onInterstitialDismissed");
                handleAdClosed();
            }
        });
        // The method returns true once the load starts; readiness can be checked through
        // isInterstitialAdLoaded.
        mMoPubInterstitial.load();

        return true;
    }

    @Override
    public boolean showInterstitialAd(Activity activity) {
        // Requires loadInterstitialAd to have run first. A false result is logged and reported to
        // the caller by returning false.
        if (!mMoPubInterstitial.show()) {
            XILog.w(TAG, "showInterstitialAd Failed to display Interstitial");
            return false;
        }

        return true;
    }

    @Override
    public boolean isInterstitialAdLoaded() {
        // This returns false before any load and after releaseAd, because the field is null then.
        return mMoPubInterstitial != null && mMoPubInterstitial.isReady();
    }

    @Override
    public boolean loadRewardedVideoAd(Activity activity) {
        final AdNetworkSettings networkSettings = getNetworkSettings();
        final String adUnitId = isTablet() ? networkSettings.param2 : networkSettings.param1;
        XILog.v(TAG, "loadRewardedVideoAd Using AdUnitId: [" + adUnitId + "]");

        // The SDK holds one listener. Setting it here means the instance that loaded most recently
        // receives all rewarded callbacks.
        MoPubRewardedVideos.setRewardedVideoListener(mRewardedVideoListener);
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);

        return true;
    }

    @Override
    public boolean showRewardedVideoAd(Activity activity) {
        final AdNetworkSettings networkSettings = getNetworkSettings();
        // The ad unit id is worked out the same way as in loadRewardedVideoAd, so the show targets
        // the same unit that was loaded.
        final String adUnitId = isTablet() ? networkSettings.param2 : networkSettings.param1;
        XILog.v(TAG, "showRewardedVideoAd Using AdUnitId: [" + adUnitId + "]");

        // Readiness is not checked here, and true is returned whatever happens; start, close and
        // playback errors arrive through the listener.
        MoPubRewardedVideos.showRewardedVideo(adUnitId);

        return true;
    }

    @Override
    public void releaseAd() {
        int networkType = getNetworkType();

        // The interstitial and the banner are released whatever the network type is. Each listener
        // is detached before destroy, so teardown sends no callbacks.
        if (mMoPubInterstitial != null) {
            mMoPubInterstitial.setInterstitialAdListener(null);
            mMoPubInterstitial.destroy();
            mMoPubInterstitial = null;
        }
        if (mBanner != null) {
            mBanner.setBannerAdListener(null);
            mBanner.destroy();
            mBanner = null;
        }

        // 4 = rewarded video
        if (networkType == 4) {
            MoPubRewardedVideos.setRewardedVideoListener(null);
        }
    }

    @Override
    public int getMinOsVersion() {
        return Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    public int getSupportedNetworkTypes() {
        // banner | interstitial | rewarded video
        return 7;
    }

    /**
     * Built once per instance by a field initializer, so its handle* calls go to the instance that
     * owns it.
     */
    MoPubRewardedVideoListener mRewardedVideoListener = new MoPubRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(String adUnitId) {
            XILog.d(TAG, "onRewardedVideoLoadSuccess: " + adUnitId);
            handleAdLoaded();
        }

        @Override
        public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
            XILog.w(TAG, "onRewardedVideoLoadFailure: " + adUnitId + " error: " + errorCode);
            handleAdLoadFailed();
        }

        @Override
        public void onRewardedVideoStarted(String adUnitId) {
            XILog.d(TAG, "onRewardedVideoStarted: " + adUnitId);
            handleAdShown();
        }

        @Override
        public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
            // A playback error is reported as a close, without a reward.
            XILog.w(TAG, "onRewardedVideoPlaybackError: " + adUnitId + " error: " + errorCode);
            handleAdClosed();
        }

        @Override
        public void onRewardedVideoClicked(String adUnitId) {
            XILog.d(TAG, "onRewardedVideoClicked: " +adUnitId);
            handleAdClicked();
        }

        @Override
        public void onRewardedVideoClosed(String adUnitId) {
            XILog.d(TAG, "onRewardedVideoClosed: " + adUnitId);
            handleAdClosed();
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
            // Only the reward is reported here; the close comes separately through
            // onRewardedVideoClosed.
            XILog.d(TAG, "onRewardedVideoCompleted: " + reward.getLabel());
            handleAdRewarded();
        }
    };
}
