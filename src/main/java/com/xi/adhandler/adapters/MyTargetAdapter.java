/*
 * Adapts one ad SDK to the AdAdapter contract for banners, interstitials and rewarded videos. Each
 * load method builds an SDK object from the configured slot id, attaches a listener and starts an
 * asynchronous load, then returns true at once. The listener later turns SDK events into the base
 * class's loaded, failed, shown, clicked, closed and rewarded handlers. The banner view sits in a
 * static field shared by every instance, so pause, resume and release act on whichever banner was
 * loaded last. Show methods use the object that the matching load method stored.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.common.MyTargetVersion;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class MyTargetAdapter extends AdAdapter {
    public static final String SDK_NAME = "MyTarget";
    private static final String TAG = "MyTargetAdapter";
    public static final String SDK_CLASS_NAME = "com.my.target.ads.MyTargetView";
    /**
     * Static, so a banner load on any instance replaces the view held here, and releaseAd, onPause
     * and onResume act only on that latest view.
     */
    private static MyTargetView sAdView = null;
    /**
     * Both ad objects are built through the same InterstitialAd class from param1; they differ
     * only in their listeners.
     */
    private InterstitialAd mInterAd;
    private InterstitialAd mRewardedAd;

    public MyTargetAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public int getMinOsVersion() {
        return 14;
    }

    @Override
    public int getSupportedNetworkTypes() {
        // banner | interstitial | rewarded video
        return 7;
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        this.registerForAppCallbacks();
    }

    @Override
    protected void onPause(Activity activity) {
        // The view is null before the first banner load and after releaseAd, and the guard covers
        // both states.
        if (sAdView != null) {
            sAdView.pause();
        }
        super.onPause(activity);
    }

    @Override
    protected void onResume(Activity activity) {
        if (sAdView != null) {
            sAdView.resume();
        }
        super.onResume(activity);
    }

    @Override
    public void releaseAd() {
        // Only the static banner view is destroyed here; the interstitial and rewarded objects
        // stay referenced until the next load replaces them.
        if (sAdView != null) {
            sAdView.destroy();
            sAdView = null;
        }
    }

    @Override
    public String getSdkVersion() {
        return readStaticString(MyTargetVersion.class, "VERSION");
    }

    // Banners
    @Override
    public boolean loadBannerAd(Activity activity) {
        sAdView = new MyTargetView(activity);
        // Tablets use param2 and phones param1 as the numeric slot id. For example, param1 "123"
        // on a phone gives slot 123, while a non-numeric value makes Integer.parseInt throw
        // NumberFormatException before any listener is attached.
        sAdView.init(Integer.parseInt(isTablet() ? param2() : param1()), false);

        MyTargetView.MyTargetViewListener bannerListener = new MyTargetView.MyTargetViewListener() {
            @Override
            public void onLoad(MyTargetView view) {
                XILog.d(TAG, "onLoad");
                // Loaded is reported with the view before start() is called on it.
                handleAdLoaded(view);
                view.start();
            }

            @Override
            public void onNoAd(String reason, MyTargetView view) {
                XILog.d(TAG, "onNoAd");
                // The reason text is dropped; the base class only learns that the load failed.
                handleAdLoadFailed();
            }

            @Override
            public void onClick(MyTargetView view) {
                XILog.d(TAG, "onClick");
                handleAdClicked();
            }
        };

        sAdView.setListener(bannerListener);
        // True here means the request was issued, and the real outcome arrives through the
        // listener.
        sAdView.load();

        return true;
    }

    @Override
    public boolean loadInterstitialAd(Activity activity) {
        mInterAd = new InterstitialAd(Integer.parseInt(param1()), activity);
        InterstitialAd.InterstitialAdListener interAdListener = new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onLoad(InterstitialAd ad) {
                XILog.d(TAG, "onLoad");
                handleAdLoaded();
            }

            @Override
            public void onNoAd(String reason, InterstitialAd ad) {
                XILog.d(TAG, "onNoAd");
                handleAdLoadFailed();
            }

            @Override
            public void onClick(InterstitialAd ad) {
                XILog.d(TAG, "onClick");
                handleAdClicked();
            }

            @Override
            public void onDisplay(InterstitialAd ad) {
                XILog.d(TAG, "onDisplay");
                handleAdShown();
            }

            @Override
            public void onDismiss(InterstitialAd ad) {
                XILog.d(TAG, "onDismiss");
                handleAdClosed();
            }

            @Override
            public void onVideoCompleted(InterstitialAd ad) {
                // For interstitials, video completion is only logged and grants no reward.
                XILog.d(TAG, "onVideoCompleted");
            }
        };

        mInterAd.setListener(interAdListener);
        mInterAd.load();

        return true;
    }

    @Override
    public boolean showInterstitialAd(Activity activity) {
        // Relies on loadInterstitialAd having set mInterAd; the listener attached there reports
        // display and dismissal.
        mInterAd.show();
        return true;
    }

    // Rewarded Videos
    @Override
    public boolean loadRewardedVideoAd(Activity activity) {

        mRewardedAd = new InterstitialAd(Integer.parseInt(param1()), activity);
        InterstitialAd.InterstitialAdListener rewardedAdListener = new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onLoad(InterstitialAd ad) {
                XILog.d(TAG, "onLoad");
                handleAdLoaded();
            }

            @Override
            public void onNoAd(String reason, InterstitialAd ad) {
                XILog.d(TAG, "onNoAd");
                handleAdLoadFailed();
            }

            @Override
            public void onClick(InterstitialAd ad) {
                XILog.d(TAG, "onClick");
                handleAdClicked();
            }

            @Override
            public void onDisplay(InterstitialAd ad) {
                XILog.d(TAG, "onDisplay");
                handleAdShown();
            }

            @Override
            public void onDismiss(InterstitialAd ad) {
                XILog.d(TAG, "onDismiss");
                handleAdClosed();
            }

            @Override
            public void onVideoCompleted(InterstitialAd ad) {
                XILog.d(TAG, "onVideoCompleted");
                // Completion is the only event that grants the reward; dismissal alone reports
                // just a close.
                handleAdRewarded();
            }
        };

        mRewardedAd.setListener(rewardedAdListener);
        mRewardedAd.load();

        return true;
    }

    @Override
    public boolean showRewardedVideoAd(Activity activity) {
        // Depends on mRewardedAd from loadRewardedVideoAd; shown, closed and rewarded events come
        // from that listener.
        mRewardedAd.show();
        return true;
    }
}
