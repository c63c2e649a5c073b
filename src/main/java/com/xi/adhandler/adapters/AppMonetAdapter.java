/*
 * Adapts the AppMonet SDK to the AdAdapter contract for banner and interstitial ads. Each load
 * first calls init, which configures the SDK once per process using the first network parameter as
 * application id. It then builds an ad object for the ad unit in the second parameter and forwards
 * its listener callbacks to the base class handle methods. Banners are not kept; the loaded view
 * is passed out through handleAdLoaded. The interstitial lives in a static field, so a load must
 * come before show, and releaseAd destroys and clears it.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.os.Build;

import com.monet.bidder.AppMonet;
import com.monet.bidder.AppMonetAdSize;
import com.monet.bidder.AppMonetConfiguration;
import com.monet.bidder.AppMonetErrorCode;
import com.monet.bidder.AppMonetInterstitial;
import com.monet.bidder.AppMonetView;
import com.monet.bidder.BuildConfig;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class AppMonetAdapter extends AdAdapter
{
    private static final String TAG = "AppMonetAdapter";

    public static final String SDK_NAME = "AppMonet";
    public static final String SDK_CLASS_NAME = "com.monet.bidder.AppMonet";

    @Override
    public String getSdkVersion() {
        // Reads the VERSION_NAME constant of the SDK's BuildConfig by name through the base class
        // helper.
        return readStaticString(BuildConfig.class, "VERSION_NAME");
    }

    /**
     * Static, so every instance of this adapter shares one interstitial, and the latest
     * loadInterstitialAd call replaces whatever was stored.
     */
    private static AppMonetInterstitial mInterstitial = null;
    /**
     * Guards init so AppMonet.init runs at most once per process, however many adapters are
     * created or loads are made.
     */
    private static boolean sInitialized = false;

    public AppMonetAdapter(AdNetworkSettings network, Activity activity) {
        super(network, activity);
    }

    /**
     * Both load methods call this before building any ad object. The flag is set only after
     * AppMonet.init returns, so if that call throws, the next load tries again.
     */
    private void init(Activity activity) {
        if (!sInitialized) {
            AppMonetConfiguration configuration = new AppMonetConfiguration.Builder()
                    .applicationId(param1())
                    .build();

            AppMonet.init(activity, configuration);
            sInitialized = true;
        }
    }

    @Override
    public boolean loadBannerAd(Activity activity) {
        init(activity);

        AppMonetView adView = new AppMonetView(activity);
        adView.setAdUnitId(param2());
        // Tablets request a 728 by 90 banner, other devices 320 by 50.
        adView.setAdSize(new AppMonetAdSize(isTablet() ? 728 : 320, isTablet() ? 90 : 50));
        adView.setBannerAdListener(new AppMonetView.BannerAdListener() {
            @Override
            public void onBannerLoaded(AppMonetView appMonetView) {
                XILog.d(TAG, "onBannerLoaded");
                // The loaded view itself goes to the base class, which is how the banner reaches
                // the caller; the adapter keeps no reference to it.
                handleAdLoaded(appMonetView);
            }

            @Override
            public void onBannerFailed(AppMonetView appMonetView, AppMonetErrorCode appMonetErrorCode) {
                XILog.w(TAG, "onBannerFailed: " + appMonetErrorCode.toString());
                handleAdLoadFailed();
            }

            @Override
            public void onBannerClicked(AppMonetView appMonetView) {
                XILog.d(TAG, "onBannerClicked");
                handleAdClicked();
            }
        });

        adView.loadAd();

        // True only means the request was issued; success or failure arrives later through the
        // listener.
        return true;
    }

    @Override
    public boolean loadInterstitialAd(Activity activity) {
        init(activity);

        // Every load builds a new interstitial for the ad unit in the second network parameter and
        // stores it in the shared static field.
        mInterstitial = new AppMonetInterstitial(activity, param2());
        mInterstitial.setInterstitialAdListener(new AppMonetInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(AppMonetInterstitial appMonetInterstitial) {
                XILog.d(TAG, "onInterstitialLoaded");
                // Unlike the banner, no view is passed; the ad stays in mInterstitial until
                // showInterstitialAd displays it.
                handleAdLoaded();
            }

            @Override
            public void onInterstitialFailed(AppMonetInterstitial appMonetInterstitial, AppMonetErrorCode appMonetErrorCode) {
                XILog.w(TAG, "onInterstitialFailed: " + appMonetErrorCode.toString());
                handleAdLoadFailed();
            }

            @Override
            public void onInterstitialShown(AppMonetInterstitial appMonetInterstitial) {
                XILog.d(TAG, "onInterstitialShown");
                handleAdShown();
            }

            @Override
            public void onInterstitialClicked(AppMonetInterstitial appMonetInterstitial) {
                XILog.d(TAG, "onInterstitialClicked");
                handleAdClicked();
            }

            @Override
            public void onInterstitialDismissed(AppMonetInterstitial appMonetInterstitial) {
                XILog.d(TAG, "onInterstitialDismissed");
                handleAdClosed();
            }
        });

        mInterstitial.load();
        return true;
    }

    @Override
    public boolean showInterstitialAd(Activity activity) {
        // Expects loadInterstitialAd to have run, since mInterstitial is null before the first
        // load and after releaseAd; isInterstitialAdLoaded reports false in both cases.
        mInterstitial.show();
        return true;
    }

    @Override
    public boolean isInterstitialAdLoaded() {
        return mInterstitial != null && mInterstitial.isReady();
    }

    @Override
    public void releaseAd() {
        // Only the interstitial is destroyed here, because banner views are never stored by this
        // adapter.
        if (mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }
    }

    @Override
    public int getMinOsVersion() {
        return Build.VERSION_CODES.JELLY_BEAN; // 4.1
    }

    /**
     * Bit flags 1 for banner plus 2 for interstitial give 3.
     */
    @Override
    public int getSupportedNetworkTypes() {
        // banner | interstitial
        return 3;
    }
}
