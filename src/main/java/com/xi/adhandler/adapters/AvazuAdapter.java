/*
 * Adapts a native-ad SDK to the AdAdapter interstitial contract. A load request initializes the
 * SDK once per process and then creates a NativeAd, whose listener forwards load, error, click and
 * show events to the adapter registered in activate. All ad state is static: the current ad, the
 * receiving adapter, the init flag and the shown flag. SDK events therefore reach sInterInstance
 * rather than the object that issued the load. onCreate registers for app callbacks so that
 * onResume can turn a shown ad into a closed event.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import nativesdk.ad.common.AdSdk;
import nativesdk.ad.common.IAdSdkListener;
import nativesdk.ad.common.app.Constants;
import nativesdk.ad.nt.INativeAd;
import nativesdk.ad.nt.NativeAd;
import nativesdk.ad.nt.NativeAdListener;

public final class AvazuAdapter extends AdAdapter {

    private static final String TAG = "AvazuAdapter";
    public static final String SDK_NAME = "Avazu";
    public static final String SDK_CLASS_NAME = "nativesdk.ad.common.AdSdk";

    /**
     * Set on a successful SDK init and cleared on a failed one; loadInterstitialAd uses it to skip
     * re-initializing.
     */
    private static boolean sInitialized;

    /**
     * Replaced by every loadAd call, so show and the loaded check always refer to the most recent
     * request.
     */
    private static INativeAd sNativeAd;
    /**
     * Receives every SDK callback; set in activate and cleared in releaseAd, and only for network
     * type 2.
     */
    private static AvazuAdapter sInterInstance;
    /**
     * Set by onShowed and consumed by onResume, which reports the close once and resets it.
     */
    private static boolean sAdShown;

    @Override
    public String getSdkVersion() {
        // Reads the version by field name from the SDK's Constants class.
        return readStaticString(Constants.class, "SDK_VERSION");
    }

    public AvazuAdapter(AdNetworkSettings adNetworkSettings, Activity activity) {
        super(adNetworkSettings, activity);
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings adNetworkSettings) {
        // Without this registration onResume would not run, and no close event would ever be
        // reported.
        registerForAppCallbacks();
    }

    @Override
    public void onResume(Activity activity) {
        XILog.v(TAG, "Avazu.onResume");

        // No close event is wired from the SDK listener, so the first resume after an ad was shown,
        // while the SDK is initialized and an interstitial instance is active, is reported as the ad closing.
        if (sNativeAd != null && sInitialized && sInterInstance != null && sAdShown) {
            sAdShown = false;
            XILog.d(TAG, "InterAdClosed");
            sInterInstance.handleAdClosed();
        }
    }

    private void init(final Activity activity) {
        // Initialization is asynchronous. Success chains straight into loadAd, so one load request
        // covers both steps, and failure is reported as a load failure.
        AdSdk.initialize(activity, param1(), new IAdSdkListener() {
            @Override
            public void onInitSuccess() {
                XILog.d(TAG, "onInitSuccess");
                sInitialized = true;
                loadAd(activity);
            }

            @Override
            public void onInitFailed(String error) {
                XILog.w(TAG, "onInitFailed: " + error);
                sInitialized = false;
                sInterInstance.handleAdLoadFailed();
            }
        });
    }

    @Override
    public boolean loadInterstitialAd(final Activity activity) {
        if (sInitialized) {
            loadAd(activity);
        } else {
            init(activity);
        }
        // Always returns true; the real outcome arrives later through the handle callbacks.
        return true;
    }

    private void loadAd(Activity activity) {
        // Uses param2 as the ad identifier; a new NativeAd is built per load rather than reused.
        sNativeAd = new NativeAd(activity, param2());
        sNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded() {
                XILog.d(TAG, "onAdLoaded");
                sInterInstance.handleAdLoaded();
            }

            @Override
            public void onError(String error) {
                XILog.w(TAG, "onError: " + error);
                sInterInstance.handleAdLoadFailed();
            }

            @Override
            public void onClicked() {
                XILog.d(TAG, "onClicked");
                sInterInstance.handleAdClicked();
            }

            @Override
            public void onShowed() {
                XILog.d(TAG, "onShowed");
                // Marks the ad as on screen so the next resume is reported as its close.
                sAdShown = true;
                sInterInstance.handleAdShown();
            }
        });
        sNativeAd.loadAd();
    }

    @Override
    public boolean showInterstitialAd(Activity activity) {
        // Builds a container of full width and content height to hand to the SDK's show call.
        FrameLayout frmlyt = new FrameLayout(activity);
        frmlyt.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        sNativeAd.show(frmlyt);
        return true;
    }

    @Override
    public boolean isInterstitialAdLoaded() {
        // False until a load has created an ad; after that the SDK's own loaded state decides.
        return sNativeAd != null && sNativeAd.isLoaded();
    }

    @Override
    public void activate() {
        super.activate();
        // Only instances of network type 2 become the target of SDK events.
        if (getNetworkType() == 2) {
            sInterInstance = this;
        }
    }

    @Override
    public void releaseAd() {
        if (getNetworkType() == 2) {
            sInterInstance = null;
        }
    }

    @Override
    public int getSupportedNetworkTypes() {
        // The same type code that activate and releaseAd compare against.
        return 2;
    }

    @Override
    public int getMinOsVersion() {
        return Build.VERSION_CODES.GINGERBREAD;
    }

}
