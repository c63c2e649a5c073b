/*
 * Bridges the HyBid SDK into the AdNetworkAdapter base class for banners and interstitials. Each
 * load first makes sure HyBid is initialized once per process with param1. It then builds an SDK
 * ad object for param2 and wires a listener that turns SDK events into base-class calls for load
 * success, failure, impression, dismissal and click. The ad objects stay in fields until
 * destroyAds destroys and clears them, and isInterstitialReady is the check that guards
 * showInterstitial.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdAdapterWrapper;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;
import net.pubnative.lite.sdk.interstitial.PNInterstitialAd;
import net.pubnative.lite.sdk.utils.Logger;
import net.pubnative.lite.sdk.views.HyBidBannerAdView;
import net.pubnative.lite.sdk.views.PNAdView;

/**
 * PubNative adapter
 */
public class PubNativeAdapter extends AdNetworkAdapter {
    public final static String SDK_NAME = "PubNative";
    public final static String SDK_CLASS_NAME = HyBid.class.getName();
    public final static int NETWORK_CODE = 582;

    /**
     * Static, so the check in initSdk spans every PubNativeAdapter instance. HyBid.initialize runs
     * once per process with the param1 of whichever adapter loads first, and later adapters with a
     * different param1 do not initialize again.
     */
    private static boolean isSdkInitialized = false;
    private HyBidBannerAdView bannerAd = null;
    private HyBidInterstitialAd interstitialAd = null;

    public PubNativeAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
        // The banner listener in loadBanner reports impressions itself, by calling onAdShown from
        // the SDK's impression callback.
        setOption(AdAdapterWrapper.AdapterOption.HANDLE_BANNER_IMPRESSION, 1);
    }

    /**
     * Called at the start of both load methods, so the SDK is set up before any HyBid ad object is
     * created.
     */
    private void initSdk(Activity activity) {
        if (!isSdkInitialized) {
            HyBid.initialize(getParam1(), activity.getApplication());
            isSdkInitialized = true;
        }
    }

    @Override
    protected void destroyAds() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void setLogging(Activity activity, boolean enabled) {
        // Disabling keeps error-level messages instead of silencing HyBid entirely.
        HyBid.setLogLevel(enabled ? Logger.Level.verbose : Logger.Level.error);
    }

    @Override
    public boolean isInterstitialReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public boolean showInterstitial(Activity activity) {
        // Precondition: isInterstitialReady returned true, because interstitialAd is dereferenced
        // without a null check; true is returned without checking the SDK's result.
        interstitialAd.show();
        return true;
    }

    @Override
    public boolean loadInterstitial(Activity activity) {
        initSdk(activity);
        // Each call replaces the field with a new ad bound to param2. The listener's events arrive
        // asynchronously after load(), so the true returned below comes before any of them.
        interstitialAd = new HyBidInterstitialAd(activity, getParam2(), new PNInterstitialAd.Listener() {
            @Override
            public void onInterstitialLoaded() {
                XILog.v(PubNativeAdapter.class.getSimpleName(), "onInterstitialLoaded");
                onAdLoaded();
            }

            @Override
            public void onInterstitialLoadFailed(Throwable throwable) {
                XILog.w(PubNativeAdapter.class.getSimpleName(), "onInterstitialLoadFailed: ", throwable);
                onAdFailed();
            }

            @Override
            public void onInterstitialImpression() {
                XILog.v(PubNativeAdapter.class.getSimpleName(), "onInterstitialImpression");
                onAdShown();
            }

            @Override
            public void onInterstitialDismissed() {
                XILog.v(PubNativeAdapter.class.getSimpleName(), "onInterstitialDismissed");
                onAdClosed();
            }

            @Override
            public void onInterstitialClick() {
                XILog.v(PubNativeAdapter.class.getSimpleName(), "onInterstitialClick");
                onAdClicked();
            }
        });
        interstitialAd.load();
        return true;
    }

    @Override
    public boolean loadBanner(Activity activity) {
        initSdk(activity);
        bannerAd = new HyBidBannerAdView(activity);
        bannerAd.setLayoutParams(getLayoutParams());
        // Inside this listener, a call to onAdLoaded() would resolve to the listener's own method,
        // so success is handed to the base class through addBannerView with the loaded view.
        bannerAd.load(getParam2(), new PNAdView.Listener() {
            @Override
            public void onAdLoaded() {
                XILog.v(PubNativeAdapter.class.getSimpleName(), "onAdLoaded");
                addBannerView(bannerAd);
            }

            @Override
            public void onAdLoadFailed(Throwable throwable) {
                XILog.w(PubNativeAdapter.class.getSimpleName(), "onAdLoadFailed: ", throwable);
                onAdFailed();
            }

            @Override
            public void onAdImpression() {
                XILog.v(PubNativeAdapter.class.getSimpleName(), "onAdImpression");
                onAdShown();
            }

            @Override
            public void onAdClick() {
                XILog.v(PubNativeAdapter.class.getSimpleName(), "onAdClick");
                onAdClicked();
            }
        });
        return true;
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public String getSdkVersion() {
        return "0.7.1";
    }
}
