/*
 * Adapts the StartApp SDK to AdAdapter as an interstitial-only network, with a separate offerwall
 * path through loadAppWall and showAppWall. onCreate initialises the SDK and creates two
 * StartAppAd objects held in static fields, so every adapter instance shares them and onCreate
 * must run before any load, show or back-press call. Each load reports success or failure through
 * the base class's interstitial callbacks. Each show first checks isReady, then wraps showAd with
 * a listener that forwards displayed, clicked and hidden events. The fullpage path uses the
 * no-argument callback forms, while the offerwall path uses the int-argument forms with fixed
 * codes.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.j.w;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class StartAppAdapter extends AdAdapter {
    public static final String SDK_NAME = "StartApp";
    private static final String TAG = "StartAppAdapter";
    public static final String SDK_CLASS_NAME = "com.startapp.android.publish.banner.banner3d.Banner3D";

    /**
     * These fields are static, so a later onCreate replaces both objects for all instances,
     * including any ad already loaded into them.
     */
    private static StartAppAd sStartAppAd = null;
    private static StartAppAd sStartAppWall = null;

    @Override
    public String getSdkName() {
        return SDK_NAME;
    }

    @Override
    public String getSdkVersion() {
        return w.a();
    }

    @Override
    public String getSdkClassName() {
        return SDK_CLASS_NAME;
    }

    @Override
    public boolean isBanner() {
        return false;
    }

    @Override
    public boolean isInterstitial() {
        return true;
    }

    @Override
    public AdAdapter createAdapter(AdNetworkSettings settings, Activity activity) {
        return new StartAppAdapter(settings, activity);
    }

    public StartAppAdapter() {
    }

    public StartAppAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        StartAppSDK.init(activity, settings.param1, settings.param2, true);
        // Separate objects let a fullpage ad and an offerwall be loaded and checked with isReady
        // independently.
        sStartAppAd = new StartAppAd(activity);
        sStartAppWall = new StartAppAd(activity);
    }

    @Override
    public boolean onBackPressed() {

        // Forwards the back press to the fullpage ad only and returns true whatever that call
        // does.
        sStartAppAd.onBackPressed();

        return true;
    }

    @Override
    public void loadBannerAd(Activity activity) {

    }

    @Override
    public void loadInterstitialAd(Activity activity) {
        // Success and failure map straight to onInterAdLoaded and onInterAdLoadFailed with no
        // extra state kept here.
        sStartAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                XILog.i(TAG, "onReceiveAd FULLPAGE");
                onInterAdLoaded();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                XILog.w(TAG, "onFailedToReceiveAd FULLPAGE " + ad.getErrorMessage());
                onInterAdLoadFailed();
            }
        });
    }

    public void loadAppWall() {
        sStartAppWall.loadAd(StartAppAd.AdMode.OFFERWALL, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                XILog.i(TAG, "onReceiveAd OFFERWALL");
                // Uses the int-argument callback overloads with the fixed codes 30 and 31, rather
                // than the no-argument forms used for fullpage loads.
                onInterAdLoaded(30);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                XILog.w(TAG, "onFailedToReceiveAd OFFERWALL " + ad.getErrorMessage());
                onInterAdLoadFailed(31);
            }
        });
    }

    public void showAppWall() {
        // If the wall is not ready, or showAd returns false, the method only logs, so the base
        // class gets no callback for that attempt.
        if (sStartAppWall.isReady()) {
            if (!sStartAppWall.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.Ad ad) {
                    XILog.i(TAG, "adHidden OFFERWALL");
                    onInterAdClosed(34);
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.Ad ad) {
                    XILog.i(TAG, "adDisplayed OFFERWALL");
                    onInterAdDisplayed(32);
                }

                @Override
                public void adClicked(com.startapp.android.publish.Ad ad) {
                    XILog.i(TAG, "adClicked OFFERWALL");
                    onInterAdClicked(33);
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.Ad ad) {
                    // Unlike the fullpage listener, a failed display here only logs and sends no
                    // close callback.
                    XILog.w(TAG, "adNotDisplayed OFFERWALL " + ad.getErrorMessage());
                }
            })) {
                XILog.w(TAG, "showAppWall Failed to display AppWall");
            }
        } else {
            XILog.w(TAG, "showAppWall AppWall is not Loaded");
        }
    }

    @Override
    public void showInterstitialAd(Activity activity) {
        if (sStartAppAd.isReady()) {
            if (!sStartAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.Ad ad) {
                    XILog.i(TAG, "adHidden FULLPAGE");
                    onInterAdClosed();
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.Ad ad) {
                    XILog.i(TAG, "adDisplayed FULLPAGE");
                    onInterAdDisplayed();
                }

                @Override
                public void adClicked(com.startapp.android.publish.Ad ad) {
                    XILog.i(TAG, "adClicked FULLPAGE");
                    onInterAdClicked();
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.Ad ad) {
                    XILog.w(TAG, "adNotDisplayed FULLPAGE " + ad.getErrorMessage());
                    // A failed display is reported as a close, so the base class sees the same end
                    // event it gets after a hidden ad.
                    onInterAdClosed();
                }
            })) {
                XILog.w(TAG, "showInterstitialAd Failed to display Interstitial");
            }
        } else {
            XILog.w(TAG, "showInterstitialAd Interstitial is not Loaded");
        }
    }

    @Override
    public void releaseAd(boolean isInter) {

    }
}
