/*
 * Connects the BravoTra SDK's banner and interstitial ads to the AdAdapter lifecycle. Each load
 * method builds a fresh SDK object, attaches a listener that turns SDK events into handleAdLoaded,
 * handleAdLoadFailed, handleAdClicked, handleAdShown and handleAdClosed calls, sets param1 as the
 * inventory hash and starts the load. The banner, the interstitial and the adapter with a shown
 * interstitial are kept in static fields, so every instance shares them, and activity pause,
 * resume and permission results are passed to whichever of them exist. The close of an
 * interstitial is reported from the next onResume after onInterstitialShown, not from
 * onInterstitialClosed.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.bravotra.sdk.BuildConfig;
import com.bravotra.sdk.bannerads.Banner;
import com.bravotra.sdk.bannerads.BannerListener;
import com.bravotra.sdk.interstitialads.InterstitialAd;
import com.bravotra.sdk.interstitialads.InterstitialAdListener;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class BravoTraAdapter extends AdAdapter {
    private static final String TAG = "BravoTraAdapter";
    public static final String SDK_NAME = "BravoTra";
    public static final String SDK_CLASS_NAME = "com.bravotra.sdk.bannerads.Banner";
    /**
     * Shared by all instances; replaced on each interstitial load and cleared by releaseAd for
     * network type 2.
     */
    private static InterstitialAd sInterstitialAd;
    /**
     * Shared by all instances; replaced on each banner load and cleared by releaseAd for network
     * type 1.
     */
    private static Banner sBanner;
    /**
     * The adapter whose interstitial was shown and whose close has not yet been reported. It is
     * set in onInterstitialShown and cleared by onResume or by releaseAd.
     */
    private static BravoTraAdapter sInterInstance;

    public BravoTraAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public String getSdkVersion() {
        // The version comes from the VERSION_NAME constant of the SDK's BuildConfig class, read
        // through the inherited readStaticString helper.
        return readStaticString(BuildConfig.class, "VERSION_NAME");
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        registerForAppCallbacks();
    }

    @Override
    public void onPause(Activity activity) {
        XILog.v(TAG,"BravoTra.onPause");
        // Each forward is null-checked because these callbacks can arrive before any load or after
        // releaseAd has dropped the object.
        if (sBanner != null) {
            sBanner.onPause();
        }
        if (sInterstitialAd != null) {
            sInterstitialAd.onPause();
        }
    }

    @Override
    public void onResume(Activity activity) {
        XILog.v(TAG,"BravoTra.onResume");
        if (sBanner != null) {
            sBanner.onResume();
        }
        if (sInterstitialAd != null) {
            sInterstitialAd.onResume();

            // Returning to the app after a shown interstitial means it was closed
            if (sInterInstance != null) {
                sInterInstance.handleAdClosed();
                sInterInstance = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        XILog.v(TAG,"BravoTra.onRequestPermissionsResult");
        if (sBanner != null) {
            sBanner.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (sInterstitialAd != null) {
            sInterstitialAd.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean loadBannerAd(Activity activity) {
        final AdNetworkSettings networkSettings = getNetworkSettings();
        // This replaces the shared banner, so later pause, resume and permission forwards go to
        // the new view.
        sBanner = new Banner(activity, getBannerWidth(), getBannerHeight());
        sBanner.setRefresh(0);
        sBanner.setListener(new BannerListener() {
            public void onBannerLoaded(View view) {
                XILog.d(TAG, "onAdLoaded");
                // The loaded view passed on is the static banner, not the view argument of the
                // callback.
                handleAdLoaded(sBanner);
            }

            public void onNoFill(View view) {
                XILog.w(TAG, "onNoFill");
                handleAdLoadFailed();
            }

            public void onBannerError(View view, Exception e) {
                XILog.w(TAG, "onBannerError " + e);
                handleAdLoadFailed();
            }

            public void onBannerClicked(View view) {
                XILog.d(TAG, "onAdOpened");
                handleAdClicked();
            }

            public void onBannerClosed(View view) {
                XILog.d(TAG, "onBannerClosed");
                handleAdClosed();
            }

            @Override
            public void onBannerFinished() {
                XILog.d(TAG, "onBannerFinished");
            }
        });

        // The inventory hash is set after the listener is attached and before load, so every
        // outcome of this load reaches the listener.
        sBanner.setInventoryHash(networkSettings.param1);
        sBanner.load();

        // The method returns true as soon as the load starts; success or failure arrives later
        // through the listener.
        return true;
    }

    @Override
    public boolean loadInterstitialAd(Activity activity) {
        final AdNetworkSettings networkSettings = getNetworkSettings();
        sInterstitialAd = new InterstitialAd(activity);
        sInterstitialAd.setListener(new InterstitialAdListener() {
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                XILog.d(TAG, "onInterstitialLoaded");
                handleAdLoaded();
            }

            public void onInterstitialFailed(InterstitialAd interstitialAd, Exception e) {
                XILog.w(TAG, "onInterstitialFailed " + e);
                handleAdLoadFailed();
            }

            public void onInterstitialShown(InterstitialAd interstitialAd) {
                XILog.d(TAG, "onInterstitialShown");
                // The outer adapter is recorded so that the next onResume can report the close for
                // this instance.
                sInterInstance = BravoTraAdapter.this;
                handleAdShown();
            }

            public void onInterstitialClicked(InterstitialAd interstitialAd) {
                XILog.d(TAG, "onInterstitialClicked");
                handleAdClicked();
            }

            @Override
            public void onInterstitialClosed(InterstitialAd interstitialAd) {
                XILog.d(TAG, "onInterstitialClosed");
            }

            @Override
            public void onInterstitialFinished() {
                XILog.d(TAG, "onInterstitialFinished");
            }
        });

        sInterstitialAd.setInventoryHash(networkSettings.param1);
        sInterstitialAd.load();

        return true;
    }

    @Override
    public boolean showInterstitialAd(Activity activity) {
        // The shown event, which arms the close report, arrives later through onInterstitialShown.
        sInterstitialAd.show();

        return true;
    }

    @Override
    public void releaseAd() {
        // Only the shared object that matches this adapter's network type is released; the other
        // one stays in place for its own adapter.
        int networkType = getNetworkType();

        // 1 = banner, 2 = interstitial
        if (networkType == 1) {
            if (sBanner != null) {
                // The banner is paused, then its listener is detached, so the released banner
                // sends no more load or click events into the adapter.
                sBanner.onPause();
                sBanner.setListener(null);
                sBanner = null;
            }
        } else if (networkType == 2) {
            if (sInterstitialAd != null) {
                sInterstitialAd.setListener(null);
                sInterstitialAd = null;
                // Clearing this means that an interstitial shown before the release is never
                // reported closed by onResume.
                sInterInstance = null;
            }
        }
    }

    @Override
    public int getMinOsVersion() {
        // The minimum supported OS is the Jelly Bean API level.
        return Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    public int getSupportedNetworkTypes() {
        // banner | interstitial
        return 3;
    }
}
