/*
 * Wraps the Valvonex SDK for banners and interstitials. onCreate starts SDK initialization with
 * the numeric app id from param1. A static AtomicBoolean becomes true only in the success callback
 * and false again on failure. Each load parses its numeric placement, checks that flag through
 * isSdkReady, which itself reports a load failure when the flag is false, and then creates a new
 * SDK ad object. That object is wired to this instance's listener, which forwards SDK events to
 * the base-class callbacks. release destroys both ad objects.
 */
package com.xi.adhandler.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.valvonex.sdk.ErrorCode;
import com.valvonex.sdk.ValvonexBanner;
import com.valvonex.sdk.ValvonexBannerListener;
import com.valvonex.sdk.ValvonexInterstitial;
import com.valvonex.sdk.ValvonexInterstitialListener;
import com.valvonex.sdk.ValvonexSdk;
import com.valvonex.sdk.ValvonexSdkListener;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adapter for the Valvonex SDK. The SDK is initialized from onCreate, and loads are issued only
 * after the SDK has confirmed initialization.
 */
public final class ValvonexAdapter extends AdNetworkAdapter {

    public static final String SDK_NAME       = "Valvonex";
    public static final String SDK_CLASS_NAME = ValvonexSdk.class.getName();
    public static final int    NETWORK_CODE   = 0x000247;

    /**
     * Shared by all instances and written only from the SDK init callbacks. A failure resets it to
     * false, so the next onCreate starts initialization again.
     */
    private static AtomicBoolean sdkInitialized = new AtomicBoolean(false);
    private ValvonexBanner      bannerAd          = null;
    private ValvonexInterstitial interstitialAd   = null;


    /**
     * Calls onLoadFailed when the SDK is not ready, so the load methods need not report that
     * failure themselves; they still return true.
     */
    private boolean isSdkReady() {
        if (!sdkInitialized.get()) {
            XILog.w("ValvonexAdapter", "SDK is not yet initialized");
            onLoadFailed();
        }
        return sdkInitialized.get();
    }

    public ValvonexAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public int getAdCode() {
        return 19;
    }

    @Override
    public boolean showInterstitial(Activity activity) {
        // interstitialAd stays null until loadInterstitial has run with the SDK ready, so a load
        // must come first.
        interstitialAd.showAd();
        return true;
    }

    @Override
    public void release() {
        // Each object is destroyed and nulled, so a second release does nothing.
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
    public void setTestMode(Activity activity, boolean enable) {
        // no test mode
    }

    @Override
    public int getAdFormat() {
        return 3;
    }

    @Override
    protected void onCreate(Activity activity, AdNetworkSettings settings) {
        super.onCreate(activity, settings);
        initSdk(activity, settings);
    }

    private void initSdk(final Activity activity, final AdNetworkSettings settings) {
        if (!sdkInitialized.get()) {
            // param1 must be a decimal integer, or parseInt throws NumberFormatException.
            // Initialization is asynchronous, and any load before onSdkInitialized fails through
            // isSdkReady.
            ValvonexSdk.init(activity, Integer.parseInt(settings.param1), new ValvonexSdkListener() {
                @Override
                public void onSdkInitialized() {
                    XILog.d("ValvonexAdapter", "onSdkInitialized");
                    sdkInitialized.set(true);
                }

                @Override
                public void onSdkFailedToInitialize(ErrorCode errorCode) {
                    XILog.w("ValvonexAdapter", "onSdkFailedToInitialize: " + errorCode);
                    sdkInitialized.set(false);
                }
            });
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean loadInterstitial(Activity activity) {
        // Parsed before the readiness check, so a non-numeric placement throws even when the SDK
        // is not ready.
        int placementId = Integer.parseInt(getPlacement());

        if (isSdkReady()) {
            // The earlier interstitial is destroyed before it is replaced, so at most one is held.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new ValvonexInterstitial(activity);
            interstitialAd.setAdListener(interstitialListener);
            interstitialAd.loadAd(placementId);
        }

        return true;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean loadBanner(Activity activity) {
        // The placement may hold two ids separated by ';', and useAltPlacement picks the second.
        // For "1001;1002", 1002 is used when the alternate is wanted and 1001 otherwise. A
        // placement with no ';' needs useAltPlacement false, or index 1 throws
        // ArrayIndexOutOfBoundsException.
        String[] placementIds = getPlacement().split(";");
        int placementId = Integer.parseInt(useAltPlacement() ? placementIds[1] : placementIds[0]);

        if (isSdkReady()) {
            bannerAd = new ValvonexBanner(activity);
            bannerAd.setAdListener(bannerListener);
            bannerAd.loadAd(placementId);
        }

        return true;
    }

    /**
     * Instance fields, so the callbacks reach this adapter's onBannerLoaded, onLoadFailed and
     * onClicked.
     */
    private ValvonexBannerListener bannerListener = new ValvonexBannerListener() {
        @Override
        public void onAdLoaded(final ValvonexBanner banner) {
            XILog.d("ValvonexAdapter", "onAdLoaded");
            // The SDK banner object itself is handed to the base class as the view to display.
            onBannerLoaded(banner);
        }

        @Override
        public void onAdFailed(final ValvonexBanner banner, final ErrorCode error) {
            XILog.d("ValvonexAdapter", "onAdFailed: " + error);
            onLoadFailed();
        }

        @Override
        public void onAdExpanded(final ValvonexBanner banner) {
            super.onAdExpanded(banner);
            XILog.d("ValvonexAdapter", "onAdExpanded");
        }

        @Override
        public void onAdCollapsed(final ValvonexBanner banner) {
            super.onAdCollapsed(banner);
            XILog.d("ValvonexAdapter", "onAdCollapsed");
        }

        @Override
        public void onAdClicked(final ValvonexBanner banner) {
            XILog.d("ValvonexAdapter", "onAdClicked");
            onClicked();
        }
    };

    private ValvonexInterstitialListener interstitialListener = new ValvonexInterstitialListener() {
        @Override
        public void onAdLoaded(ValvonexInterstitial interstitial) {
            XILog.d("ValvonexAdapter", "onAdLoaded");
            onLoaded();
        }

        @Override
        public void onAdFailedToLoad(ValvonexInterstitial interstitial, ErrorCode error) {
            XILog.w("ValvonexAdapter", "onAdFailedToLoad: " + error);
            onLoadFailed();
        }

        @Override
        public void onAdFailedToShow(ValvonexInterstitial interstitial, ErrorCode error) {
            XILog.w("ValvonexAdapter", "onAdFailedToShow: " + error);
            // Show failures go to onShowFailed, separate from load failures.
            onShowFailed();
        }

        @Override
        public void onAdShown(ValvonexInterstitial interstitial) {
            XILog.d("ValvonexAdapter", "onAdShown");
            onShown();
        }

        @Override
        public void onAdDismissed(ValvonexInterstitial interstitial) {
            XILog.d("ValvonexAdapter", "onAdDismissed");
            onClosed();
        }

        @Override
        public void onAdClicked(ValvonexInterstitial interstitial) {
            XILog.d("ValvonexAdapter", "onAdClicked");
            onClicked();
        }
    };

    @Override
    public String getSdkVersion() {
        return "1.0.0";
    }
}
