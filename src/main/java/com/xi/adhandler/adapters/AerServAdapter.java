/*
 * Wraps the AerServ SDK for one banner and two interstitial slots. The ad objects are static
 * fields shared by all instances, while each instance owns an event listener that turns SDK events
 * into notify calls. An AD_LOADED event always passes the static banner, including for
 * interstitial loads. Only load mode 1 may create the banner, and only when none exists, so
 * clearBanner or onDestroy must drop it before another can load. Interstitials are created with
 * preloading in a load call and shown by the matching show call, which must come after it.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.aerserv.sdk.AerServAd;
import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;
import com.aerserv.sdk.AerServSdk;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;
import com.xi.utils.AdUtils;

import java.util.List;

public final class AerServAdapter extends AdNetworkAdapter {
    /** Name of the SDK */
    public static final String SDK_NAME = "AerServ";
    /** A class from the SDK that needs to be present when it is initialized correctly */
    public static final String SDK_CLASS_NAME = AerServBanner.class.getName();
    public static final int NETWORK_CODE =  505;

    private static AerServBanner bannerAd = null;
    private static AerServInterstitial interstitialAd = null;
    private static AerServInterstitial secondInterstitialAd = null;

    private final AerServEventListener eventListener = new AerServEventListener() {
        @Override
        public void onAerServEvent(AerServEvent event, List<Object> args) {
            XILog.i("AerServAdapter", getLogPrefix() + " onAerServEvent: " + event);
            // Events not listed in the switch are only logged.
            switch(event) {
                case AD_LOADED :
                    notifyAdLoaded(bannerAd);
                    break;
                case AD_FAILED :
                    notifyFailed();
                    break;
                case AD_DISMISSED :
                    notifyDismissed();
                    break;
                case AD_CLICKED :
                    notifyClicked();
                    break;
                case AD_IMPRESSION :
                    notifyShown();
                    break;
                case VC_REWARDED :
                    notifyRewarded();
                    break;
                case PRELOAD_READY :
                    notifyPreloadReady();
                    break;
                default:
                    break;
            }
        }
    };

    public AerServAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        // Consent is granted exactly when data collection is not restricted, and the flag is set
        // before init is called with param1.
        AerServSdk.setGdprConsentFlag(activity, !AdHandler.shouldRestrictDataCollection());
        AerServSdk.init(activity, settings.param1);
        super.initSdk();
    }

    @Override
    public void onResume(Activity activity) {
        XILog.v("AerServAdapter", "AerServ.onResume");
        if (bannerAd != null) {
            bannerAd.play();
        }
    }

    @Override
    public void onPause(Activity activity) {
        XILog.v("AerServAdapter", "AerServ.onPause");
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Interstitials are killed in every load mode, but the banner only in mode 1, the only
        // mode that creates it.
        if (interstitialAd != null) {
            interstitialAd.kill();
            interstitialAd = null;
        }
        if (secondInterstitialAd != null) {
            secondInterstitialAd.kill();
            secondInterstitialAd = null;
        }
        if (getLoadMode() == 1 && bannerAd != null) {
            bannerAd.kill();
            bannerAd = null;
        }
    }

    @Override
    public void clearBanner(Activity activity) {
        // Kills the banner and drops the reference.
        if (bannerAd != null) {
            bannerAd.kill();
        }
        // The reference is dropped even when it is already null, which lets createBanner make a
        // new banner afterwards.
        bannerAd = null;
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public int getFormatCode() {
        return 17;
    }

    @Override
    public String getVersion() {
        return "3.1.8";
    }

    @Override
    public boolean loadBanner(Activity activity) {
        AdNetworkSettings adNetworkSettings = getSettings();
        AerServConfig config = new AerServConfig(activity, resolvePlacement(adNetworkSettings.param2))
                .setRefreshInterval(0)
                .setEventListener(eventListener);
        AerServBanner banner = (AerServBanner) createBanner(activity);
        // The banner is null when this adapter is not in load mode 1 or a banner already exists;
        // then false is returned and no load starts.
        if (banner == null) {
            return false;
        }
        bannerAd = banner;

        RelativeLayout.LayoutParams bannerLayoutParams = createLayoutParams();
        bannerLayoutParams.width = AdUtils.toPixelUnits(activity, getBannerWidth());
        bannerLayoutParams.height = AdUtils.toPixelUnits(activity, getBannerHeight());
        bannerAd.setLayoutParams(bannerLayoutParams);
        bannerAd.configure(config).show();

        return true;
    }

    @Override
    public boolean loadInterstitial(Activity activity) {
        // param2 holds comma-separated placements: the primary uses the first and the secondary
        // the second, so "p1,p2" gives p2 to the secondary. A secondary adapter needs at least two
        // entries, otherwise indexing parts[1] throws.
        String[] parts = getSettings().param2.split(",");

        AerServConfig config = new AerServConfig(activity, resolvePlacement(isSecondary() ? parts[1] : parts[0]))
                .setPreload(true)
                .setEventListener(eventListener);

        interstitialAd = new AerServInterstitial(config);
        return true;
    }

    @Override
    public boolean showInterstitial(Activity activity) {
        // Precondition: loadInterstitial has run, otherwise interstitialAd is null.
        interstitialAd.show();
        return true;
    }

    @Override
    public boolean loadSecondInterstitial(Activity activity) {
        AdNetworkSettings adNetworkSettings = getSettings();
        // Unlike loadInterstitial, this resolves the whole param2 string without splitting it.
        AerServConfig config = new AerServConfig(activity, resolvePlacement(adNetworkSettings.param2))
                .setPreload(true)
                .setEventListener(eventListener);

        secondInterstitialAd = new AerServInterstitial(config);
        return true;
    }

    @Override
    public boolean showSecondInterstitial(Activity activity) {
        // Precondition: loadSecondInterstitial has run, otherwise the field is null.
        secondInterstitialAd.show();
        return true;
    }

    @Override
    public void setDebugMode(Activity activity, boolean debugMode) {
        // The config is built with a fixed placement string only to call setVerbose on it, and it
        // is not kept.
        new AerServConfig(activity, "PLC").setVerbose(debugMode);
    }

    private AerServAd createBanner(Activity act) {
        // Creates and stores a banner only in load mode 1 with no banner held; in every other case
        // it returns null.
        return (getLoadMode() == 1 && bannerAd == null)
                ? (bannerAd = new AerServBanner(act))
                : null;
    }
}
