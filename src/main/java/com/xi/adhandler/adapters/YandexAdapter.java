/*
 * Wraps Yandex Mobile Ads interstitials and banners in the adapter contract. onCreate activates
 * Yandex Metrica with settings.param2 as its config key and turns on activity auto-tracking. Each
 * load builds a new SDK object, uses settings.param1 as its block id, and forwards the SDK
 * listener events to the adapter's notify methods. Banners are attached only after they report
 * loaded. destroy clears the listeners, destroys both objects and nulls their fields.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.InterstitialEventListener;
import com.yandex.mobile.ads.MobileAds;

public final class YandexAdapter extends AdNetworkAdapter {
    public static final int NETWORK_CODE = 501;
    public static final String SDK_NAME = "Yandex";
    public static final String SDK_CLASS_NAME = AdView.class.getName();
    private AdView bannerView = null;
    private InterstitialAd interstitialAd = null;

    public YandexAdapter(@NonNull AdNetworkSettings networkSettings, @NonNull Activity activity) {
        super(networkSettings, activity);
    }

    //==============================================================================================
    // AdNetworkAdapter Overrides
    //==============================================================================================
    @Override
    public boolean isAdReady() {
        // False before any load, after destroy, or until the SDK reports the current interstitial
        // loaded.
        return (interstitialAd != null && interstitialAd.isLoaded());
    }

    @Override
    public boolean showInterstitial(@NonNull Activity activity) {
        // Precondition: loadInterstitial must have run first, because interstitialAd is used
        // without a null check. Always returns true, and the result of the show arrives through
        // the listener.
        interstitialAd.show();
        return true;
    }

    @Override
    public void destroy() {
        // Each listener is removed before its object is destroyed. The fields are then nulled, so
        // isAdReady returns false and calling destroy again does nothing.
        if (interstitialAd != null) {
            interstitialAd.setInterstitialEventListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }

        if (bannerView != null) {
            bannerView.setAdEventListener(null);
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        YandexMetrica.activate(activity, YandexMetricaConfig.newConfigBuilder(settings.param2).build());
        YandexMetrica.enableActivityAutoTracking(activity.getApplication());
    }

    @Override
    public String getVersion() {
        return MobileAds.getLibraryVersion();
    }

    @Override
    public void setDebugMode(Activity activity, boolean enabled) {
        MobileAds.enableLogging(enabled);
    }

    @Override
    public boolean loadInterstitial(@NonNull Activity activity) {

        AdNetworkSettings settings = getSettings();
        // The previous interstitial is torn down before it is replaced. Its field is not nulled
        // because it is reassigned right below.
        if (interstitialAd != null) {
            interstitialAd.setInterstitialEventListener(null);
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setBlockId(settings.param1);
        AdRequest request = new AdRequest.Builder().build();
        // onAdClosed, onAdOpened and onAdLeftApplication only log. Dismissal is what reports the
        // close, and shown, loaded and failed-to-load are forwarded directly.
        interstitialAd.setInterstitialEventListener(new InterstitialEventListener.SimpleInterstitialEventListener() {
            @Override
            public void onAdClosed() {
                XILog.d("YandexAdapter", "Interstitial onAdClosed");
            }

            @Override
            public void onAdLeftApplication() {
                XILog.d("YandexAdapter", "Interstitial onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                XILog.d("YandexAdapter", "Interstitial onAdOpened");
            }

            @Override
            public void onInterstitialDismissed() {
                XILog.d("YandexAdapter", "Interstitial onInterstitialDismissed");
                notifyClosed();
            }

            @Override
            public void onInterstitialFailedToLoad(AdRequestError adRequestError) {
                XILog.w("YandexAdapter", "Interstitial onInterstitialFailedToLoad " + adRequestError.getDescription() + " " + adRequestError.getCode());
                notifyFailed();
            }

            @Override
            public void onInterstitialLoaded() {
                XILog.d("YandexAdapter", "Interstitial onInterstitialLoaded");
                notifyLoaded();
            }

            @Override
            public void onInterstitialShown() {
                XILog.d("YandexAdapter", "Interstitial onInterstitialShown");
                notifyShown();
            }
        });
        interstitialAd.loadAd(request);
        return true;
    }

    @Override
    public boolean loadBanner(@NonNull final Activity activity) {
        AdNetworkSettings settings = getSettings();
        // Every call builds a new view and keeps it in bannerView so that destroy can release it.
        bannerView = new AdView(activity);
        bannerView.setLayoutParams(getBannerLayoutParams());
        bannerView.setBlockId(settings.param1);
        // Large banners use 728x90, and all others use 320x50.
        bannerView.setAdSize(isLargeBanner() ? AdSize.BANNER_728x90 : AdSize.BANNER_320x50);
        // onAdOpened is reported as a click and onAdClosed as a close. A load failure reports a
        // failed load, and onAdLeftApplication only logs.
        bannerView.setAdEventListener(new AdEventListener.SimpleAdEventListener() {
            @Override
            public void onAdClosed() {
                XILog.d("YandexAdapter", "onAdClosed");
                notifyClosed();
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                XILog.w("YandexAdapter", "onAdFailedToLoad " + adRequestError.getDescription() + " " + adRequestError.getCode());
                notifyFailed();
            }

            @Override
            public void onAdLeftApplication() {
                XILog.d("YandexAdapter", "onAdLeftApplication");
            }

            @Override
            public void onAdLoaded() {
                XILog.d("YandexAdapter", "onAdLoaded");
                // The view enters the layout only after a successful load.
                attachBanner(bannerView);
            }

            @Override
            public void onAdOpened() {
                XILog.d("YandexAdapter", "onAdOpened");
                notifyClicked();
            }
        });


        // Initialize ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad for the ad view.
        bannerView.loadAd(adRequest);

        // Returns true before the request finishes, and the result arrives through the listener.
        return true;
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
