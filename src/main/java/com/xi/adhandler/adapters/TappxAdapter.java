/*
 * Bridges the Tappx SDK into the AdNetworkAdapter base class for banners and interstitials, both
 * created with the key in param1. onCreate sets the SDK's privacy manager from AdHandler's
 * data-collection rule. Each load method builds a new SDK object with auto-show or auto-refresh
 * turned off, attaches a listener that maps SDK events to base-class calls, and starts loading.
 * Loaded banners go to addBannerView, and destroyAds clears both listeners before destroying both
 * objects.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.tappx.sdk.android.Tappx;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxBanner;
import com.tappx.sdk.android.TappxBannerListener;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.TappxInterstitialListener;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class TappxAdapter extends AdNetworkAdapter {
    public final static String SDK_NAME = "Tappx";
    public final static String SDK_CLASS_NAME = Tappx.class.getName();
    public final static int NETWORK_CODE = 542;

    private TappxBanner bannerAd = null;
    private TappxInterstitial interstitialAd = null;

    public TappxAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public boolean isInterstitialReady()    {
        // Null-checked because interstitialAd is null before the first load and again after
        // destroyAds.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public boolean showInterstitial(Activity activity) {
        // Precondition: isInterstitialReady returned true, since interstitialAd is used without a
        // null check.
        interstitialAd.show();
        return true;
    }

    @Override
    public void destroyAds() {
        if (bannerAd != null) {
            // The listener is cleared before destroy, so the adapter's listener is detached from
            // the discarded object.
            bannerAd.setListener(null);
            bannerAd.destroy();
            bannerAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * This override does nothing, so Tappx logging is left at its SDK default.
     */
    @Override
    public void setLogging(Activity activity, boolean enabled) {
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        // The SDK's automatic privacy disclaimer is switched off, so consent is decided here
        // instead: denied when AdHandler.shouldRestrictDataCollection() is true and granted
        // otherwise.
        Tappx.getPrivacyManager(activity).setAutoPrivacyDisclaimerEnabled(false);
        if (AdHandler.shouldRestrictDataCollection())
            Tappx.getPrivacyManager(activity).denyPersonalInfoConsent();
        else
            Tappx.getPrivacyManager(activity).grantPersonalInfoConsent();
    }

    @Override
    public boolean loadInterstitial(Activity activity) {
        interstitialAd = new TappxInterstitial(activity, getParam1());
        // With auto-show off, a loaded interstitial waits for showInterstitial instead of
        // appearing as soon as it is ready.
        interstitialAd.setAutoShowWhenReady(false);
        interstitialAd.setListener(new TappxInterstitialListener() {
            @Override
            public void onInterstitialLoaded(TappxInterstitial interstitial) {
                XILog.d(TappxAdapter.class.getSimpleName(), "onInterstitialLoaded");
                onAdLoaded();
            }

            @Override
            public void onInterstitialLoadFailed(TappxInterstitial interstitial, TappxAdError error) {
                // Failures are logged at debug level, not as warnings as in the other adapters,
                // and are reported through onAdFailed.
                XILog.d(TappxAdapter.class.getSimpleName(), "onInterstitialLoadFailed: "+error.toString());
                onAdFailed();
            }

            @Override
            public void onInterstitialShown(TappxInterstitial interstitial) {
                XILog.d(TappxAdapter.class.getSimpleName(), "onInterstitialShown");
                onAdShown();
            }

            @Override
            public void onInterstitialDismissed(TappxInterstitial interstitial) {
                XILog.d(TappxAdapter.class.getSimpleName(), "onInterstitialDismissed");
                onAdClosed();
            }

            @Override
            public void onInterstitialClicked(TappxInterstitial interstitial) {
                XILog.d(TappxAdapter.class.getSimpleName(), "onInterstitialClicked");
                onAdClicked();
            }
        });
        interstitialAd.loadAd();
        return true;
    }

    @Override
    public boolean loadBanner(Activity activity) {
        bannerAd = new TappxBanner(activity, getParam1());
        // Tablets get a 728x90 banner and other devices 320x50. Auto-refresh is off, so each
        // banner comes from an explicit loadBanner call.
        bannerAd.setAdSize(isTablet() ? TappxBanner.AdSize.BANNER_728x90 : TappxBanner.AdSize.BANNER_320x50);
        bannerAd.setEnableAutoRefresh(false);
        bannerAd.setListener(new TappxBannerListener() {
            @Override
            public void onBannerLoaded(TappxBanner banner) {
                XILog.d(TappxAdapter.class.getSimpleName(), "onBannerLoaded");
                addBannerView(bannerAd);
            }

            @Override
            public void onBannerLoadFailed(TappxBanner banner, TappxAdError error) {
                XILog.d(TappxAdapter.class.getSimpleName(), "onBannerLoadFailed: "+error.toString());
                onAdFailed();
            }

            // Expanding and collapsing are only logged and are not passed to the base class.
            @Override
            public void onBannerExpanded(TappxBanner banner) {
                XILog.d(TappxAdapter.class.getSimpleName(), "onBannerExpanded");
            }

            @Override
            public void onBannerCollapsed(TappxBanner banner) {
                XILog.d(TappxAdapter.class.getSimpleName(), "onBannerCollapsed");
            }

            @Override
            public void onBannerClicked(TappxBanner banner) {
                XILog.d(TappxAdapter.class.getSimpleName(), "onBannerClicked");
                onAdClicked();
            }
        });
        bannerAd.loadAd();
        return true;
    }

    @Override
    public int getAdTypeMask() {
        return 16;
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public String getSdkVersion() {
        return "3.1.4";
    }
}
