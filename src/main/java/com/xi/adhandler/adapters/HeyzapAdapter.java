/*
 * Adapts the Heyzap SDK to the AdAdapter base as a banner-only network: isBanner is true,
 * isInterstitial is false, and the interstitial methods do nothing. onCreate starts the SDK with
 * settings.param1. loadBannerAd then builds a BannerAdView whose listener turns SDK events into
 * the base class's banner callbacks, and releaseAd tears that view down. The view in mBannerAdView
 * is the only per-instance state.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class HeyzapAdapter extends AdAdapter {
    public static final String SDK_NAME = "Heyzap";
    private static final String TAG = "HeyzapAdapter";
    public static final String SDK_CLASS_NAME = "com.heyzap.sdk.ads.BannerAdView";

    private BannerAdView mBannerAdView = null;

    public HeyzapAdapter() {

    }

    public HeyzapAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public String getSdkName() {
        return SDK_NAME;
    }

    @Override
    public String getSdkVersion() {
        return HeyzapAds.getVersion();
    }

    @Override
    public String getSdkClassName() {
        return SDK_CLASS_NAME;
    }

    @Override
    public boolean isBanner() {
        return true;
    }

    @Override
    public boolean isInterstitial() {
        return false;
    }

    /**
     * Lets an instance made with the no-argument constructor produce configured adapters bound to
     * the given settings and activity.
     */
    @Override
    public AdAdapter createAdapter(AdNetworkSettings settings, Activity activity) {
        return new HeyzapAdapter(settings, activity);
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        HeyzapAds.start(settings.param1, activity);
    }

    @Override
    public void loadBannerAd(Activity activity) {
        mBannerAdView = new BannerAdView(activity);
        mBannerAdView.setLayoutParams(getBannerLayoutParams());
        // The listener is attached before load() so no result from the load can be missed.
        mBannerAdView.setBannerListener(new HeyzapAds.BannerListener() {
            @Override
            public void onAdError(BannerAdView bannerAdView, HeyzapAds.BannerError bannerError) {
                XILog.w(TAG, "onAdError " + bannerError);
                onBannerAdLoadFailed();
            }

            @Override
            public void onAdLoaded(BannerAdView bannerAdView) {
                XILog.i(TAG, "onAdLoaded");
                // From here on the view sends no further events to this adapter, so a later error
                // cannot report a failure after a success.
                bannerAdView.setBannerListener(null);
                onBannerAdLoaded(bannerAdView);
            }

            @Override
            public void onAdClicked(BannerAdView bannerAdView) {
                XILog.i(TAG, "onAdClicked");
                onBannerAdClicked();
            }
        });
        mBannerAdView.load();
    }

    @Override
    public void loadInterstitialAd(Activity activity) {

    }

    @Override
    public void showInterstitialAd(Activity activity) {

    }

    @Override
    public void releaseAd(boolean isInter) {
        // Only a banner release acts. The listener is cleared before destroy so no callback
        // reaches a released adapter, and nulling the field makes a repeated call a no-op.
        if (!isInter && mBannerAdView != null) {
            mBannerAdView.setBannerListener(null);
            mBannerAdView.destroy();
            mBannerAdView = null;
        }
    }
}
