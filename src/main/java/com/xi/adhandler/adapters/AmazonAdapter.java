/*
 * Connects the Amazon ads SDK to the adapter framework, with one banner and one interstitial per
 * instance. Both ads share a single listener whose callbacks log their event names. The callback
 * logged as onAdLoaded always passes bannerAd to notifyAdLoaded, and the failed and dismissed
 * callbacks notify those events. Each load builds a fresh ad object, passes param2 to v.a and
 * starts a request. An IllegalArgumentException or a false request result becomes notifyFailed,
 * and both load methods always return true.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.b0;
import com.amazon.device.ads.e0;
import com.amazon.device.ads.e_2;
import com.amazon.device.ads.m2;
import com.amazon.device.ads.o;
import com.amazon.device.ads.u;
import com.amazon.device.ads.v;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class AmazonAdapter extends AdNetworkAdapter {
    /** Name of the SDK */
    public static final String SDK_NAME = "Amazon";
    /** A class from the SDK that needs to be present when it is initialized correctly */
    public static final String SDK_CLASS_NAME = AdLayout.class.getName();
    public static final int NETWORK_CODE = 438;

    private AdLayout bannerAd = null;
    private m2 interstitialAd;

    private final o adListener = new o() {
        @Override
        public void a(e_2 ad, u properties) {
            XILog.i("AmazonAdapter", getLogPrefix() + " onAdLoaded");
            notifyAdLoaded(bannerAd);
        }

        @Override
        public void b(e_2 ad) {
            XILog.d("AmazonAdapter", getLogPrefix() + " onAdCollapsed");
        }

        @Override
        public void c(e_2 ad) {
            XILog.d("AmazonAdapter", getLogPrefix() + " onAdExpanded");
        }

        @Override
        public void d(e_2 ad) {
            XILog.d("AmazonAdapter", getLogPrefix() + " onAdDismissed");
            notifyDismissed();
        }

        @Override
        public void a(e_2 ad, AdError error) {
            XILog.w("AmazonAdapter", getLogPrefix() + " onAdFailedToLoad " + error.b());
            notifyFailed();
        }
    };


    public AmazonAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getVersion() {
        return "5.9.0";
    }

    @Override
    public boolean isInterstitialReady() {
        // Ready only after a load has created the interstitial and its j() check returns true.
        return interstitialAd != null && interstitialAd.j();
    }

    @Override
    public boolean loadInterstitial(Activity activity) {
        boolean result = false;
        // Setup and request share one try block, so an IllegalArgumentException at any step leaves
        // result false.
        try {
            interstitialAd = new m2(activity);
            interstitialAd.setListener(adListener);

            AdNetworkSettings adNetworkSettings = getSettings();
            v.a(adNetworkSettings.param2);
            e0 adRequest = new e0();

            result = interstitialAd.a(adRequest);
            if (!result) {
                XILog.e("AmazonAdapter", "loadInterstitialAd failed");
            }
        } catch (IllegalArgumentException e) {
            XILog.w("AmazonAdapter", "loadInterstitialAd Exception: " + e.toString());
        }

        // Both an exception and a false request result end up here as a failure notice; true is
        // returned either way.
        if (!result) {
            notifyFailed();
        }
        return true;
    }

    @Override
    public boolean showInterstitial(Activity activity) {
        // Shown is notified only when n() returns true; otherwise the call just logs and still
        // returns true. It needs a prior loadInterstitial, since interstitialAd starts out null.
        if (interstitialAd.n()) {
            notifyShown();
        }
        else {
            XILog.w("AmazonAdapter", "showInterstitialAd Failed to display Interstitial");
        }

        return true;
    }

    @Override
    public boolean loadBanner(Activity activity) {
        boolean result = false;

        AdNetworkSettings settings = getSettings();

        try {
            // The secondary adapter uses b0.k and the primary uses b0.j.
            bannerAd = new AdLayout(activity, isSecondary() ? b0.k : b0.j);
            bannerAd.setLayoutParams(AdHandler.getBannerLayoutParams());
            bannerAd.setListener(adListener);

            v.a(settings.param2);
            e0 adRequest = new e0();

            result = bannerAd.a(adRequest);
            if (!result) {
                XILog.e("AmazonAdapter", "loadBannerAd failed");
            }
        } catch (IllegalArgumentException e) {
            XILog.w("AmazonAdapter", "loadBannerAd Exception: " + e);
        }

        if (!result) {
            notifyFailed();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Listeners are set to null before the references are dropped; only the banner also gets
        // d() called on it.
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd = null;
        }

        if (bannerAd != null) {
            bannerAd.setListener(null);
            bannerAd.d();
            bannerAd = null;
        }
    }

    @Override
    public void setDebugMode(Activity activity, boolean debugMode) {
        v.a(debugMode);
    }
}
